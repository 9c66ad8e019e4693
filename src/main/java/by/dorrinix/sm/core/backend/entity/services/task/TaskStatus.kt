/*
 * Lists the task states and maps each one to its JSON string through @Json names.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class TaskStatus {
    @Json(name = "active") ACTIVE,
    @Json(name = "accepted") ACCEPTED,

    @Json(name = "completed") COMPLETED,
    @Json(name = "not_completed") NOT_COMPLETED,
    DELETED,
}
