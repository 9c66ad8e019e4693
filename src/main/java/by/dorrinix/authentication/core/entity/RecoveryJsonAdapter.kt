/*
 * Converts Recovery to and from a JSON object with keys id and email. It reads the members in any
 * order and writes them in that fixed order. One nullable String adapter serves both fields.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class RecoveryJsonAdapter(moshi: Moshi) : JsonAdapter<Recovery>() {

    /**
     * Index 0 fills recoveryId and index 1 fills recoveryEmail in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Recovery {
        var id: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their value, so extra fields in the JSON
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Recovery(
            id,
            email,
        )
    }

    override fun toJson(writer: JsonWriter, value: Recovery?) {
        // Only a null Recovery is refused. Null fields inside it go on to the String adapter, and
        // with Moshi's default writer settings a null value is left out together with its key.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.recoveryId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.recoveryEmail)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Recovery)"
    }
}
