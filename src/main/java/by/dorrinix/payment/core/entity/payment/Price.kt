/*
 * Nullable amount and currency strings, serializable to JSON and passed between Android components
 * as a Parcelable.
 */
package by.dorrinix.payment.core.entity.payment

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Price(
    val amount: String?,
    val currency: String?
) : Parcelable
