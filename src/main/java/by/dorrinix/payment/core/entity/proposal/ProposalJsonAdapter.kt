/*
 * Maps Proposal to and from a JSON object with keys id and task_id, both read and written by one
 * boxed Long adapter. Missing keys and JSON nulls both yield null, unknown keys are skipped, and
 * the last duplicate key wins.
 */
package by.dorrinix.payment.core.entity.proposal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProposalJsonAdapter(moshi: Moshi) : JsonAdapter<Proposal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "task_id")
    /**
     * The boxed Long type makes a JSON null read as null; a value that is not a whole number in
     * Long range fails in the reader.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    override fun fromJson(reader: JsonReader): Proposal {
        var id: Long? = null
        var taskId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> taskId = longAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Proposal(
                id = id,
                taskId = taskId
        )
    }

    override fun toJson(writer: JsonWriter, value: Proposal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("task_id")
        longAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }

    /**
     * 30 = 21 prefix characters + 8 for Proposal + 1 closing bracket.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Proposal").append(')')
    }

}
