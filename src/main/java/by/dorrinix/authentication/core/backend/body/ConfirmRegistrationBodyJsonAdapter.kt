/*
 * Converts ConfirmRegistrationBody to and from a JSON object with one string field, key. fromJson
 * walks the object's names, fills a local slot, and builds the body only after the object closes.
 * toJson writes the same single field.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConfirmRegistrationBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfirmRegistrationBody>() {

    /**
     * Index 0 from selectName corresponds to "key"; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key",
    )

    @Suppress("NullableProblems")
    override fun toString(): String = "GeneratedJsonAdapter(ConfirmRegistrationBody)"

    override fun fromJson(reader: JsonReader): ConfirmRegistrationBody {
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of being stored, and a repeated key overwrites
                // the earlier value.
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                -1 -> reader.skipName()
                    .also {
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Throws when "key" never appeared. For example, {"other":1} is skipped entirely and ends
        // here with a missing-property error.
        return ConfirmRegistrationBody(
            key = key ?: throw Util.missingProperty("key", "key", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfirmRegistrationBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
