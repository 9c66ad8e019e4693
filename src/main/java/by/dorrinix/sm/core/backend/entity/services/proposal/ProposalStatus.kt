/*
 * Two proposal states, read from and written as the JSON strings "active" and "accepted".
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class ProposalStatus {
    @Json(name = "active")
    ACTIVE,

    @Json(name = "accepted")
    ACCEPTED
}
