/*
 * Lists deletion roles, each read and written in JSON by its lowercase Json name.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class DeletedUserRole {
    @Json(name = "user")
    USER,

    @Json(name = "system")
    SYSTEM,

    @Json(name = "moderator")
    MODERATOR
}
