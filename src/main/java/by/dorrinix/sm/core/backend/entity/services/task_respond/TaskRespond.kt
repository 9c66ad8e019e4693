/*
 * Carries a response's required price and an optional comment that may be null or absent in JSON.
 */
package by.dorrinix.sm.core.backend.entity.services.task_respond

import by.dorrinix.sm.core.backend.entity.services.task_close.TaskPrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskRespond(
    @Json(name = "price") val price: TaskPrice,
    @Json(name = "comment") val comment: String?
)
