/*
 * Converts DeveloperReview to and from a JSON object with the keys "email" and "text", both read
 * and written through one shared String adapter. fromJson walks the object key by key and matches
 * each name by its index in options. toJson hands both fields to the writer in a fixed order,
 * email then text.
 */
package by.dorrinix.sm.core.backend.entity.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeveloperReviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeveloperReview>() {
    public override fun toString(): String =
            buildString(37) {
                append("GeneratedJsonAdapter(").append("DeveloperReview").append(')')
            }

    /**
     * The index order here must match the when branches below: 0 is email and 1 is text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "email"
    )

    public override fun fromJson(reader: JsonReader): DeveloperReview {
        var email: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1, so both its name and its value are skipped to land
                    // the reader on the next key, and no field changes.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeveloperReview(
            email = email,
            text = text
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DeveloperReview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
