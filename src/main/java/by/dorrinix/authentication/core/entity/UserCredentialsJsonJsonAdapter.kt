/*
 * Reads and writes UserCredentialsJson under the same snake_case keys as the UserCredentials
 * adapter, but every field is nullable and expires_in is a plain Long number rather than a Date.
 * Nothing is validated. Missing keys and JSON nulls both leave null, unknown keys are skipped, and
 * a repeated key keeps its last value. The resulting object may therefore hold any mix of nulls.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class UserCredentialsJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserCredentialsJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
        "expires_in")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accessToken")

    /**
     * Uses the boxed Long type, so this adapter may return null. The string adapter above serves
     * both token keys.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): UserCredentialsJson {
        var _reader = reader
        _reader.beginObject()
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Long? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // The branch numbers follow the options list: 0 is access_token, 1 is
                // refresh_token and 2 is expires_in.
                0 -> accessToken = nullableStringAdapter.fromJson(_reader)
                1 -> refreshToken = nullableStringAdapter.fromJson(_reader)
                2 -> expiresIn = nullableLongAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return UserCredentialsJson(
            accessToken = accessToken,
            refreshToken = refreshToken,
            expiresIn = expiresIn
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserCredentialsJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expires_in")
        nullableLongAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }

    /**
     * 41 is the length of GeneratedJsonAdapter(UserCredentialsJson): 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UserCredentialsJson").append(')') }
}
