/*
 * Maps JSON strings to_customer and to_executor onto these constants.
 */
package by.dorrinix.sm.core.fcm.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class BelongTo {
    @Json(name = "to_customer")
    CUSTOMER,
    @Json(name = "to_executor")
    EXECUTOR
}
