/*
 * Wraps the optional BYN-converted price found under the JSON key "byn". Moshi and Parcelize
 * generate its adapters.
 */
package by.dorrinix.sm.core.backend.entity.services.price.json

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class JsonConverted(
    val byn: JsonConvertedPrice?
) : Parcelable
