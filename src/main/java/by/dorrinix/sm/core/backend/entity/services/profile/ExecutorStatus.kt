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
    BANNED
}
