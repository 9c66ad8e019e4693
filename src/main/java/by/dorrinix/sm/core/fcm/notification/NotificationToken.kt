/*
 * Holds a user id and four strings (uuid, platform, application, token), each nullable, with JSON
 * names set by @Json.
 */
package by.dorrinix.sm.core.fcm.notification

import com.squareup.moshi.Json

class NotificationToken(

        @Json(name = "user_id")
        val userId: Long?,
        @Json(name = "uuid")
        val uuid: String?,
        @Json(name = "platform")
        val platform: String?,
        @Json(name = "application")
        val application: String?,
        @Json(name = "token")
        val token: String?
) {

  /**
   * Renders every field, token included, as key=value pairs joined by commas; null fields print as
   * the text null.
   */
  override fun toString() = "user_id=$userId,uuid=$uuid,platform=$platform,application=$application,token=$token"

}
