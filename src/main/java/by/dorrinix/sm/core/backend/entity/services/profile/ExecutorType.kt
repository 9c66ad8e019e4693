/*
 * Executor kinds as Moshi reads them: JSON "natural" becomes PHYSICAL, "individual" and "legal"
 * their namesakes.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
enum class ExecutorType {
    @Json(name = "natural")
    PHYSICAL,

    @Json(name = "individual")
    INDIVIDUAL,

    @Json(name = "legal")
    LEGAL
}
