/*
 * Two review directions, each read and written as its @Json lowercase name.
 */
package by.dorrinix.sm.core.fcm.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class ReviewType {
    @Json(name = "to_customer")
    TO_CUSTOMER,

    @Json(name = "to_executor")
    TO_EXECUTOR
}
