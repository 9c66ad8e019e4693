/*
 * Converts Executors to and from JSON, handing each list element to whatever adapter the given
 * Moshi resolves for ExecutorProfile. fromJson reads keys in any order and checks for the required
 * profiles list only after the object closes. toJson writes the three keys in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.executor

import jsonsupport.JsonUtil

import by.dorrinix.sm.core.backend.entity.Page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "MagicNumber", "NoNameShadowing")
internal class ExecutorsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Executors>() {

    /**
     * Indexes 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "profiles",
        "total",
        "page",
    )

    /**
     * An empty array parses to an empty list and is accepted; only a null or absent profiles key
     * is rejected, by the checks in fromJson.
     */
    private val listOfExecutorProfileAdapter: JsonAdapter<List<ExecutorProfile>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ExecutorProfile::class.java,
        ),
        emptySet(),
        "executors",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "total",
    )

    private val nullablePageAdapter: JsonAdapter<Page?> = moshi.adapter(
        Page::class.java,
        emptySet(),
        "page",
    )

    override fun fromJson(reader: JsonReader): Executors {
        var executors: List<ExecutorProfile>? = null
        var total: Int? = null
        var page: Page? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for profiles throws at once through JsonUtil.unexpectedNull, naming
                // the property executors and the key profiles.
                0 -> executors = listOfExecutorProfileAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("executors", "profiles", reader)

                1 -> total = nullableIntAdapter.fromJson(reader)
                2 -> page = nullablePageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Runs after endObject, so {"total": 0} with no profiles key fails through
        // JsonUtil.missingProperty, while {"profiles": []} yields an empty list with null total
        // and page.
        return Executors(
            executors = executors ?: throw JsonUtil.missingProperty(
                "executors", "profiles", reader,
            ),
            total = total,
            page = page,
        )
    }

    override fun toJson(writer: JsonWriter, value: Executors?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("profiles")
        listOfExecutorProfileAdapter.toJson(writer, value.executors)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("page")
        nullablePageAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    @Suppress("replace-toString-by-string-template")
    override fun toString(): String {
        return "GeneratedJsonAdapter(Executors)"
    }
}
