/*
 * Converts Towns to and from a JSON object with keys "towns", "total" and "page", all required.
 * Unknown keys are skipped, and an absent or null value throws. The list and Page values go to
 * adapters Moshi supplies, so each town element passes through whatever adapter is registered for
 * Town.
 */
package by.dorrinix.sm.core.backend.entity.geo

import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TownsJsonAdapter(moshi: Moshi) : JsonAdapter<Towns>() {
    private val options = JsonReader.Options.of("towns", "total", "page")

    /**
     * Types.newParameterizedType builds the List<Town> type so Moshi resolves an adapter that
     * knows the element type rather than a raw List.
     */
    private val listOfTownAdapter = moshi.adapter<List<Town>>(Types.newParameterizedType(List::class.java, Town::class.java), emptySet(), "towns")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "total")
    private val pageAdapter = moshi.adapter<Page>(Page::class.java, emptySet(), "page")

    /**
     * 27 = 21 for "GeneratedJsonAdapter(" + 5 for "Towns" + 1 for ")".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Towns").append(')')
    }

    @SuppressWarnings("unused")
    override fun fromJson(reader: JsonReader): Towns {
        reader.beginObject()

        var towns: List<Town>? = null
        var total: Int? = null
        var page: Page? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list is rejected, but an empty array yields an empty list and is
                // accepted; total is never compared with the list size.
                0 -> towns = listOfTownAdapter.fromJson(reader) ?: throw Util.unexpectedNull("towns", "towns", reader)

                1 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)

                2 -> page = pageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // The checks run in towns, total, page order, which decides which missing field is
        // reported first.
        return Towns(
                towns = towns ?: throw Util.missingProperty("towns", "towns", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Towns?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("towns")
        listOfTownAdapter.toJson(writer, value.towns)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.endObject()
    }
}
