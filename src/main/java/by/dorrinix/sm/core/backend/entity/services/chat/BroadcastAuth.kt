/*
 * Carries a socket id and channel name, serialized as the JSON keys socket_id and channel_name.
 */
package by.dorrinix.sm.core.backend.entity.services.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BroadcastAuth(

    @Json(name = "socket_id")
    val socketId: String,

    @Json(name = "channel_name")
    val channelName: String
)
