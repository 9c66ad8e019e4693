/*
 * Maps the six-key social credentials object to UserSocialCredentials and back. The three token
 * keys are required, while the session id and both user objects are optional. So fromJson throws
 * for a missing or null token but lets the other three fields stay null. Reading keeps one local
 * per field, fills them in whatever order the keys arrive, and builds the object only after
 * endObject. Writing names all six keys in the order of the options list.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonUtil
import java.util.Date

class UserSocialCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<UserSocialCredentials>() {
    /**
     * Indices 0 to 5 follow this order, and the when in fromJson switches on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("access_token", "refresh_token", "expires_in", "session_id", "social_user", "onliner_user"))
    /**
     * This adapter serves both access_token and refresh_token, which are required strings. The
     * name passed last only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "expiresIn")
    /**
     * This is the same String lookup as stringAdapter; only its Kotlin type differs, which lets
     * session_id stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    /**
     * social_user and onliner_user are nested objects, decoded by whatever adapters the passed
     * Moshi holds for SocialUser and OnlinerUser.
     */
    private val nullableSocialUserAdapter: JsonAdapter<SocialUser?> = moshi.adapter(SocialUser::class.java, emptySet(), "socialUser")
    private val nullableOnlinerUserAdapter: JsonAdapter<OnlinerUser?> = moshi.adapter(OnlinerUser::class.java, emptySet(), "onlinerUser")
    override fun toString(): String = "GeneratedJsonAdapter(UserSocialCredentials)"

    override fun fromJson(reader: JsonReader): UserSocialCredentials {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Date? = null
        var sessionId: String? = null
        var socialUser: SocialUser? = null
        var onlinerUser: OnlinerUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated known key overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("accessToken", "access_token", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("refreshToken", "refresh_token", reader)
                // For a required field, a JSON null fails at once, and the error names both the
                // Kotlin property and the JSON key.
                2 -> expiresIn = dateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("expiresIn", "expires_in", reader)
                3 -> sessionId = nullableStringAdapter.fromJson(reader)
                4 -> socialUser = nullableSocialUserAdapter.fromJson(reader)
                // The optional fields accept a JSON null, which leaves the local null just as an
                // absent key would.
                5 -> onlinerUser = nullableOnlinerUserAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing required keys are detected only after the whole object has been read. For
        // example, an object with access_token and expires_in but no refresh_token reaches this
        // point and throws missingProperty for refreshToken.
        return UserSocialCredentials(accessToken ?: throw JsonUtil.missingProperty("accessToken", "access_token", reader), refreshToken
                ?: throw JsonUtil.missingProperty("refreshToken", "refresh_token", reader), expiresIn
                ?: throw JsonUtil.missingProperty("expiresIn", "expires_in", reader), sessionId, socialUser, onlinerUser)
    }

    override fun toJson(writer: JsonWriter, value_: UserSocialCredentials?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        this.stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        this.stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expires_in")
        this.dateAdapter.toJson(writer, value_.expiresIn)
        // Optional fields are passed to the writer even when null. With Moshi's default of
        // serializeNulls off, a null value drops its key entirely, so the output can have fewer
        // than six keys.
        writer.name("session_id")
        this.nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("social_user")
        this.nullableSocialUserAdapter.toJson(writer, value_.socialUser)
        writer.name("onliner_user")
        this.nullableOnlinerUserAdapter.toJson(writer, value_.onlinerUser)
        writer.endObject()
    }
}
