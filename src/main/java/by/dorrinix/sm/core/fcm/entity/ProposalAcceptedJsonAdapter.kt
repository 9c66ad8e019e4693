/*
 * Converts ProposalAccepted to and from a JSON object with the keys user_id, task_id and type. One
 * delegate adapter per property type is fetched from the Moshi instance once, at construction, and
 * both directions reuse it. Reading collects fields in any order and builds the object only after
 * the closing brace. Writing emits all three keys in a fixed order.
 */
package by.dorrinix.sm.core.fcm.entity

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProposalAcceptedJsonAdapter(moshi: Moshi) : JsonAdapter<ProposalAccepted>() {
    /**
     * The order of these keys fixes the indices that selectName returns: 0 for user_id, 1 for
     * task_id and 2 for type, with -1 for any other key.
     */
    private val options = JsonReader.Options.of("user_id", "task_id", "type")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "taskId")
    private val belongToAdapter: JsonAdapter<BelongTo> =
        moshi.adapter(BelongTo::class.java, emptySet(), "belongTo")

    override fun toJson(writer: JsonWriter, value: ProposalAccepted?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        this.nullableLongAdapter.toJson(writer, value.userId)
        writer.name("task_id")
        this.longAdapter.toJson(writer, value.taskId)
        writer.name("type")
        this.belongToAdapter.toJson(writer, value.belongTo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProposalAccepted)"
    }

    override fun fromJson(reader: JsonReader): ProposalAccepted {
        // userId may stay null, but taskId and belongTo are checked twice. An explicit JSON null
        // throws at once, and a key that never appears throws after endObject.
        var userId: Long? = null
        var taskId: Long? = null
        var belongTo: BelongTo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unmatched key is skipped together with its whole value, so extra fields
                    // in the payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> userId = this.nullableLongAdapter.fromJson(reader)
                1 -> taskId = this.longAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("taskId", "task_id", reader)

                2 -> belongTo = this.belongToAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("belongTo", "type", reader)
            }
        }
        reader.endObject()
        return ProposalAccepted(
            userId = userId,
            taskId = taskId ?: throw JsonUtil.missingProperty("taskId", "task_id", reader),
            belongTo = belongTo ?: throw JsonUtil.missingProperty("belongTo", "type", reader)
        )
    }
}
