/*
 * JSON form of a price: its own amount string and currency, plus an optional converted block
 * holding a BYN price. Moshi and Parcelize generate the adapter and parcel code.
 */
package by.dorrinix.sm.core.backend.entity.services.price.json

import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.price.Currency
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class JsonPrice(
    val converted: JsonConverted?,
    @Json(name = "amount") val amount:String?,
    @Json(name = "currency") val currency: Currency?
) : Parcelable
