/*
 * Lists the states a profile can report, each tied to the lower-case string the backend sends;
 * Moshi matches that string, not the constant name.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class ProfileStatus {
    @Json(name = "active")
    ACTIVE,
    @Json(name = "banned")
    BANNED,
    @Json(name = "deleted")
    DELETED,
    // The verification states the customer's status card (CustomerStatusModel) shows.
    @Json(name = "verified")
    VERIFIED,
    @Json(name = "rejected")
    REJECTED,
    @Json(name = "not_verified")
    NOT_VERIFIED
}
