/*
 * Reads and writes the same access_token / expires_in object as UserRefreshCredentialsJsonAdapter,
 * but into UserRefreshCredentialsJson, whose fields are nullable and whose expires_in is a plain
 * Long rather than a Date. No key is required: an absent key and a JSON null both leave the field
 * null, and unknown keys are skipped. toJson names both keys, but a null value appears as JSON
 * null only if the writer serializes nulls.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserRefreshCredentialsJsonJsonAdapter(moshi: Moshi) : JsonAdapter<UserRefreshCredentialsJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("access_token", "expires_in"))
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * javaObjectType requests the adapter for the boxed java.lang.Long, which maps a JSON null to
     * null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresIn")
    override fun toString(): String = "GeneratedJsonAdapter(UserRefreshCredentialsJson)"

    override fun fromJson(reader: JsonReader): UserRefreshCredentialsJson {
        var accessToken: String? = null
        var expiresIn: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accessToken = nullableStringAdapter.fromJson(reader)
                // expires_in must be a JSON number that fits in a Long. For example, 3600 becomes
                // 3600L, with no conversion to a date.
                1 -> expiresIn = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Given {} as input, this returns UserRefreshCredentialsJson(null, null) instead of
        // failing.
        return UserRefreshCredentialsJson(accessToken, expiresIn)
    }

    override fun toJson(writer: JsonWriter, value_: UserRefreshCredentialsJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        this.nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_in")
        this.nullableLongAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }
}
