/*
 * Maps SectionsGroup to and from a JSON object holding a "name" string and an "items" array of
 * Section. Each item is parsed by the adapter Moshi supplies for the list type, so nested objects
 * follow that adapter's rules. Both fields start as null and are set only when their key appears.
 */
package by.dorrinix.sm.core.backend.entity.sections

import by.dorrinix.sm.core.backend.entity.services.section.Section
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SectionsGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionsGroup>() {
    public override fun toString(): String =
            buildString(35) {
                append("GeneratedJsonAdapter(").append("SectionsGroup").append(')')
            }

    private val options: JsonReader.Options = JsonReader.Options.of("name", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "name"
    )

    /**
     * Types.newParameterizedType builds the runtime type List<Section> so that Moshi can return a
     * list adapter that passes each element to Section's adapter.
     */
    private val nullableListOfSectionAdapter: JsonAdapter<List<Section>?> =
            moshi.adapter<List<Section>?>(Types.newParameterizedType(List::class.java,
        Section::class.java), emptySet(), "items")

    public override fun fromJson(reader: JsonReader): SectionsGroup {
        var name: String? = null
        var items: List<Section>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> items = nullableListOfSectionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionsGroup(
            name = name,
            items = items
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SectionsGroup?) {
        // A null group is rejected here, so the exception message points callers who must write
        // null to wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("items")
        nullableListOfSectionAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
