/*
 * Lists the link destination kinds; Moshi matches each constant by the string in its @Json
 * annotation, not by the constant name.
 */
package by.dorrinix.sm.core.backend.entity.url

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class UrlType {
    @Json(name = "main")
    TASKS,

    @Json(name = "my_tasks")
    MY_TASKS,

    @Json(name = "new_task")
    CREATE_TASK,

    @Json(name = "task")
    TASK,

    @Json(name = "profile")
    MY_PROFILE,

    @Json(name = "any_profile")
    ANY_PROFILE,

    @Json(name = "profiles")
    PROFILES,

    @Json(name = "proposals_balance")
    PROPOSALS_BALANCE,
}
