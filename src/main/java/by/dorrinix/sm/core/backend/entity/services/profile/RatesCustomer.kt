/*
 * Carries one required Float score under the JSON key customer, and can be passed in a Parcel.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RatesCustomer(
    @Json(name = "customer") val customer: Float
) : Parcelable
