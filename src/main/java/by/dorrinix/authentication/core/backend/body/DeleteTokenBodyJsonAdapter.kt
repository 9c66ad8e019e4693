/*
 * Maps DeleteTokenBody to and from a JSON object whose only known field is uuid. Because uuid is
 * nullable, fromJson never fails on a missing or null value. An empty object {} yields
 * DeleteTokenBody(uuid = null).
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeleteTokenBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteTokenBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid",
    )

    @Suppress("NullableProblems")
    override fun toString(): String = "GeneratedJsonAdapter(DeleteTokenBody)"

    override fun fromJson(reader: JsonReader): DeleteTokenBody {
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Stores whatever string or null is read, and a later duplicate uuid replaces an
                // earlier one.
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                -1 -> reader.skipName()
                    .also {
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        return DeleteTokenBody(
            uuid = uuid,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteTokenBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        // A null uuid is left to the writer, which omits the pair unless serializeNulls is set.
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
