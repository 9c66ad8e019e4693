/*
 * Converts AuthChannels to and from JSON objects keyed client and channels, using adapters fetched
 * once from Moshi at construction. Reading keeps the last value per key, skips unknown keys and
 * builds the object only after it closes, so channels must be present. Writing emits both keys in
 * a fixed order.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import json.JsonUtil

internal class AuthChannelsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthChannels>() {
    /**
     * Index order drives the when branches in fromJson: 0 is client, 1 is channels.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client", "channels")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "channels"
        )

    override fun fromJson(reader: JsonReader): AuthChannels {
        var clientId: String? = null
        var channels: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = nullableStringAdapter.fromJson(reader)
                // A JSON null here fails at once, whereas a null client is simply kept.
                1 -> channels = listOfStringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("channels", "channels", reader)

                -1 -> {
                    // selectName gave -1 for an unknown key, so consuming both its name and its
                    // value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null channels here means the key never appeared, so {"client":"a"} fails.
        return AuthChannels(
            clientId = clientId,
            channels = channels ?: throw JsonUtil.missingProperty("channels", "channels", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthChannels?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client")
        nullableStringAdapter.toJson(writer, value.clientId)
        writer.name("channels")
        listOfStringAdapter.toJson(writer, value.channels)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthChannels)"
    }
}
