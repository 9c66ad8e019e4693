/*
 * Converts ProposalId to and from a JSON object with one proposal_id key. fromJson skips any other
 * key and rejects a null value at once. If the key never appeared, it throws
 * JsonUtil.missingProperty after the closing brace.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class ProposalIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProposalId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("proposal_id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "proposalId")

    override fun fromJson(reader: JsonReader): ProposalId {
        // Null here after the loop means the key was absent. For example, {"other":1} skips the
        // unknown key, leaves this null and fails at build time.
        var proposalId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> proposalId = longAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("proposalId", "proposal_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProposalId(
            proposalId = proposalId ?: throw JsonUtil.missingProperty("proposalId", "proposal_id", reader)
        )
    }

    /**
     * A null ProposalId throws instead of producing JSON null; wrapping the adapter with
     * nullSafe() is how to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: ProposalId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("proposal_id")
        longAdapter.toJson(writer, value_.proposalId)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ProposalId").append(')')
    }
}
