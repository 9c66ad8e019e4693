/*
 * Reads and writes PushTokenBody as a JSON object with uuid and token fields, both nullable.
 * Because neither is required, fromJson has no missing-property checks. Any subset of the two
 * names produces a body, with absent fields left null.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PushTokenBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushTokenBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "token",
    )

    /**
     * This single nullable adapter handles both uuid and token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid",
    )

    @Suppress("NullableProblems")
    override fun toString(): String = "GeneratedJsonAdapter(PushTokenBody)"

    override fun fromJson(reader: JsonReader): PushTokenBody {
        var uuid: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                // Index 1 matches token, the second entry in options.
                1 -> token = nullableStringAdapter.fromJson(reader)
                -1 -> reader.skipName()
                    .also {
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        return PushTokenBody(
            uuid = uuid,
            token = token,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushTokenBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("token")
        // Null fields are passed to the writer, which omits them unless serializeNulls is enabled,
        // so {"uuid":"u"} can be the whole output.
        nullableStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
