/*
 * Pairs a nullable client id, read from the JSON key client, with a list of channel names.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthChannels(
    @Json(name = "client")
    val clientId: String?,
    val channels: List<String>
)
