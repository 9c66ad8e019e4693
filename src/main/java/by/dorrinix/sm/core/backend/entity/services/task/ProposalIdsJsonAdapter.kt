/*
 * Converts ProposalIds to and from a JSON object whose proposals_ids key holds an array of longs.
 * The array itself goes to a list adapter that Moshi supplies for List<Long>. This class handles
 * only the surrounding object, the null check and the missing-key check.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.JsonUtil

class ProposalIdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProposalIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("proposals_ids")
    /**
     * The element type is boxed Long because generic list elements are objects;
     * Types.newParameterizedType builds the List<Long> type that Moshi resolves.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Long::class.javaObjectType), emptySet(), "proposalIds")

    override fun fromJson(reader: JsonReader): ProposalIds {
        var proposalIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only a JSON null or an
                // absent key fails.
                0 -> proposalIds = listOfLongAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("proposalIds", "proposals_ids", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProposalIds(
            proposalIds = proposalIds ?: throw JsonUtil.missingProperty("proposalIds", "proposals_ids", reader)
        )
    }

    /**
     * Throws on a null value; nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ProposalIds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("proposals_ids")
        listOfLongAdapter.toJson(writer, value_.proposalIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProposalIds").append(')')
    }
}
