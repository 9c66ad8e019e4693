/*
 * Converts Complain to and from a JSON object with the optional keys link and text. fromJson
 * throws for neither a missing nor a null key. Both values start as null and stay that way unless
 * the key appears, and unknown keys are skipped. toJson writes both names in a fixed order through
 * nullable adapters.
 */
package by.dorrinix.sm.core.backend.entity.services.add_complain

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ComplainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Complain>() {

    private val options: JsonReader.Options = JsonReader.Options.of("link", "text")

    /**
     * This adapter is nullable because link may be absent or null.
     */
    private val nullableUriAdapter: JsonAdapter<Uri?> =
        moshi.adapter(Uri::class.java, emptySet(), "link")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")


    override fun fromJson(reader: JsonReader): Complain? {
        reader.beginObject()
        var link: Uri? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats, the last value read wins. For example, {} gives Complain(null,
                // null).
                0 -> link = nullableUriAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return Complain(
            link = link,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: Complain?) {
        // Only a null Complain itself is refused; its null fields are passed on to the nullable
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        nullableUriAdapter.toJson(writer, value_.link)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Complain")
            append(')')
        }
    }
}
