package by.dorrinix.payment.core.payment.centrifuge

import com.squareup.moshi.Json

/**
 * Names of the realtime channels: a user's private channel is "$<user type>.<user id>", for
 * example "$user.42".
 */
object Channels {

    enum class UserType(val value: String) {
        @Json(name = "user")
        USER("user"),

        @Json(name = "b2b_shop")
        B2B("b2b_shop"),
    }

    /** A missing user puts "null" in place of the id, as the callers' own formatting does. */
    @JvmStatic
    fun getUserChannel(type: UserType, userId: Long?): String = String.format("\$%s.%d", type.value, userId)
}
