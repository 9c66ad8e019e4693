/*
 * Reads and writes UserCredentials as a JSON object with the snake_case keys access_token,
 * refresh_token and expires_in. All three are required. fromJson collects them in any order and
 * throws as soon as one is present but null. After the closing brace it throws for any key that
 * never appeared, and only then calls the internal constructor. The expiry goes through whatever
 * Date adapter the given Moshi supplies, so the wire format of expires_in depends on how that
 * Moshi was built.
 */
package by.dorrinix.authentication.core.entity

import util.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

@OptIn(ExperimentalStdlibApi::class)
class UserCredentialsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserCredentials>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
        "expires_in")

    /**
     * One String adapter serves both token keys. Its type is non-null, but the result of fromJson
     * is still nullable in type, hence the null checks below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "expiresIn")

    override fun fromJson(reader: JsonReader): UserCredentials {
        var _reader = reader
        _reader.beginObject()
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Date? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(_reader)
                    // A JSON null for access_token fails here with unexpectedNull, which names
                    // both the Kotlin property and the JSON key. An absent key is caught after
                    // endObject instead.
                    if (accessToken == null) {
                        throw JsonUtil.unexpectedNull("accessToken", "access_token", _reader)
                    }
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(_reader)
                    if (refreshToken == null) {
                        throw JsonUtil.unexpectedNull("refreshToken", "refresh_token", _reader)
                    }
                }
                2 -> {
                    expiresIn = dateAdapter.fromJson(_reader)
                    if (expiresIn == null) {
                        throw JsonUtil.unexpectedNull("expiresIn", "expires_in", _reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A key that was never seen leaves its local null. For example,
        // {"access_token":"a","refresh_token":"b"} passes these first two checks and throws
        // missingProperty for expiresIn.
        if (accessToken == null) {
            throw JsonUtil.missingProperty("accessToken", "access_token", _reader)
        }
        if (refreshToken == null) {
            throw JsonUtil.missingProperty("refreshToken", "refresh_token", _reader)
        }
        if (expiresIn == null) {
            throw JsonUtil.missingProperty("expiresIn", "expires_in", _reader)
        }
        return UserCredentials(
            accessToken = accessToken,
            refreshToken = refreshToken,
            expiresIn = expiresIn
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserCredentials?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expires_in")
        dateAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }

    /**
     * 37 is the length of GeneratedJsonAdapter(UserCredentials): 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserCredentials").append(')') }
}
