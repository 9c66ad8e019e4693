/*
 * Converts TokenResponse to and from JSON objects keyed user, timestamp and token, reading and
 * writing all three through one string adapter. Reading collects each key into a nullable local
 * and fails as soon as any of them holds JSON null. It skips unknown keys and, once the object
 * closes, fails if any of the three keys never appeared. Writing emits the three keys in a fixed
 * order.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonUtil

internal class TokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenResponse>() {
    /**
     * Positions 0, 1 and 2 match the user, timestamp and token branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "timestamp", "token")

    /**
     * The field label names only user, yet this adapter reads and writes all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): TokenResponse {
        var user: String? = null
        var timestamp: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate key overwrites the earlier value, so with two user keys the second
                // one is kept.
                0 -> user =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "user",
                        "user",
                        reader
                    )

                1 -> timestamp = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("timestamp", "timestamp", reader)

                2 -> token =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in field order, so an object with only token reports user as missing first.
        return TokenResponse(
            user = user ?: throw JsonUtil.missingProperty("user", "user", reader),
            timestamp = timestamp ?: throw JsonUtil.missingProperty("timestamp", "timestamp", reader),
            token = token ?: throw JsonUtil.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value.user)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TokenResponse)"
    }
}
