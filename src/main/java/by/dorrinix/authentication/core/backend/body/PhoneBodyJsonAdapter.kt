/*
 * Converts PhoneBody to and from a JSON object holding a phone string. fromJson scans names, keeps
 * the phone value, discards the rest, and builds the body after endObject. toJson writes only the
 * phone field.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PhoneBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "phone",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phone",
    )

    @Suppress("NullableProblems")
    override fun toString(): String = "GeneratedJsonAdapter(PhoneBody)"

    override fun fromJson(reader: JsonReader): PhoneBody {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null phone throws immediately. For {"phone":"1","phone":"2"}, the second value
                // wins.
                0 -> phone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phone", "phone", reader)
                -1 -> reader.skipName()
                    .also {
                        // The values of unknown names are skipped too, so nested objects under
                        // them are consumed whole.
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Without a phone entry, the object is rejected here with a missing-property error.
        return PhoneBody(
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
