package by.dorrinix.sm.core.backend.entity.services.profile

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
enum class ExecutorStatus {
    @Json(name = "moderate")
    MODERATE,

    @Json(name = "correction")
    CORRECTION,

    @Json(name = "active")
    ACTIVE,

    @Json(name = "inactive")
    INACTIVE,

    @Json(name = "banned")
    BANNED,

    // An executor's standing in the status info (StatusInfoExecutor), which the profile's status card shows.
    @Json(name = "normal")
    NORMAL,

    @Json(name = "fined")
    FINED,

    @Json(name = "overdue")
    OVERDUE,

    @Json(name = "charge_down")
    CHARGE_DOWN,

    @Json(name = "lack")
    LACK
}
