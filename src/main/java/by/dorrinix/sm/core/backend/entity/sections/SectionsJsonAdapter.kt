/*
 * Reads and writes Sections as a JSON object with one "groups" array, and each element goes to
 * SectionsGroup's adapter through a List adapter from Moshi. Reading opens the object, loops over
 * its keys and then closes it, so an unknown key is skipped in full. An empty object yields
 * Sections(groups = null).
 */
package by.dorrinix.sm.core.backend.entity.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SectionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sections>() {
    public override fun toString(): String =
            buildString(30) {
                append("GeneratedJsonAdapter(").append("Sections").append(')')
            }

    private val options: JsonReader.Options = JsonReader.Options.of("groups")

    private val nullableListOfSectionsGroupAdapter: JsonAdapter<List<SectionsGroup>?> =
            moshi.adapter<List<SectionsGroup>?>(Types.newParameterizedType(List::class.java,
        SectionsGroup::class.java), emptySet(), "groups")

    public override fun fromJson(reader: JsonReader): Sections {
        var groups: List<SectionsGroup>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> groups = nullableListOfSectionsGroupAdapter.fromJson(reader)
                -1 -> {
                    // skipName alone would leave the value unread, so skipValue also consumes any
                    // nested array or object and the loop resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Sections(
            groups = groups
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Sections?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groups")
        nullableListOfSectionsGroupAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }
}
