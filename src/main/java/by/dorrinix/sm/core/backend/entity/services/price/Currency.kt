/*
 * Defines the single currency, BYN, which Moshi maps to and from the JSON string "BYN".
 */
package by.dorrinix.sm.core.backend.entity.services.price

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class Currency {
    @Json(name = "BYN")
    BYN
}
