/*
 * JSON form of a converted price: a nullable amount kept as a string and a nullable currency.
 * Parcelize makes it Parcelable.
 */
package by.dorrinix.sm.core.backend.entity.services.price.json

import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.price.Currency
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class JsonConvertedPrice(
    @Json(name = "amount") val amount:String?,
    @Json(name = "currency") val currency: Currency?
) : Parcelable
