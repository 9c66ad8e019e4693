/*
 * Converts the social credentials object to and from UserSocialCredentialsJson without enforcing
 * any field: every key may be absent or null, and expires_in stays a Long rather than a Date.
 * fromJson keeps one local per key while walking the object, skips unknown keys and lets repeated
 * keys overwrite earlier ones. It builds the result after endObject. toJson names all six keys in
 * options order, and the writer's null setting decides whether empty fields appear.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSocialCredentialsJsonJsonAdapter(moshi: Moshi) : JsonAdapter<UserSocialCredentialsJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("access_token", "refresh_token", "expires_in", "session_id", "social_user", "onliner_user"))
    /**
     * This adapter is used for three keys: access_token, refresh_token and session_id. The
     * "accessToken" label only tags lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * The boxed Long maps a JSON null to null. A value such as 1.5 is rejected by the reader
     * rather than truncated.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresIn")
    private val nullableSocialUserAdapter: JsonAdapter<SocialUser?> = moshi.adapter(SocialUser::class.java, emptySet(), "socialUser")
    private val nullableOnlinerUserAdapter: JsonAdapter<OnlinerUser?> = moshi.adapter(OnlinerUser::class.java, emptySet(), "onlinerUser")
    override fun toString(): String = "GeneratedJsonAdapter(UserSocialCredentialsJson)"

    override fun fromJson(reader: JsonReader): UserSocialCredentialsJson {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Long? = null
        var sessionId: String? = null
        var socialUser: SocialUser? = null
        var onlinerUser: OnlinerUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Unlike in UserSocialCredentialsJsonAdapter, a JSON null token is accepted here
                // and kept as null.
                0 -> accessToken = nullableStringAdapter.fromJson(reader)
                1 -> refreshToken = nullableStringAdapter.fromJson(reader)
                2 -> expiresIn = nullableLongAdapter.fromJson(reader)
                3 -> sessionId = nullableStringAdapter.fromJson(reader)
                4 -> socialUser = nullableSocialUserAdapter.fromJson(reader)
                5 -> onlinerUser = nullableOnlinerUserAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Given {} as input, this yields an instance with all six fields null.
        return UserSocialCredentialsJson(accessToken, refreshToken, expiresIn, sessionId, socialUser, onlinerUser)
    }

    override fun toJson(writer: JsonWriter, value_: UserSocialCredentialsJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        // Null fields reach the writer as nulls; whether their keys are written or dropped depends
        // on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        this.nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expires_in")
        this.nullableLongAdapter.toJson(writer, value_.expiresIn)
        writer.name("session_id")
        this.nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("social_user")
        this.nullableSocialUserAdapter.toJson(writer, value_.socialUser)
        writer.name("onliner_user")
        this.nullableOnlinerUserAdapter.toJson(writer, value_.onlinerUser)
        writer.endObject()
    }
}
