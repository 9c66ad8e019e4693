/*
 * Pairs an optional PriceAmount with an optional Currency, and Parcelize generates the Parcelable
 * code.
 */
package by.dorrinix.sm.core.backend.entity.services.price

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Price(
    val amount: PriceAmount?,
    val currency: Currency?
) : Parcelable
