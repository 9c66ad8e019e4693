/*
 * Reads and writes OfferTaskBody as a JSON object with task_id and profile_id keys, accepted in
 * any order. fromJson collects both values into nullable locals while it scans the keys, then
 * builds the body after endObject. A key that is present with a null value fails at once through
 * JsonUtil.unexpectedNull. A key that never appears fails after the object is closed, through
 * JsonUtil.missingProperty.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class OfferTaskBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferTaskBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("task_id", "profile_id")
    /**
     * A single primitive long adapter is shared by both keys.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "taskId")

    override fun fromJson(reader: JsonReader): OfferTaskBody {
        // Null after the loop means the key was never seen. For example, {"task_id":5} leaves
        // profileId null, and the build step throws missingProperty for profile_id.
        var taskId: Long? = null
        var profileId: Long? = null
        reader.beginObject()
        // Unknown keys are skipped, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> taskId = longAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("taskId", "task_id", reader)

                1 -> profileId = longAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("profileId", "profile_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfferTaskBody(
            taskId = taskId ?: throw JsonUtil.missingProperty("taskId", "task_id", reader),
            profileId = profileId ?: throw JsonUtil.missingProperty("profileId", "profile_id", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null, so callers that need nullable output
     * must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OfferTaskBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task_id")
        longAdapter.toJson(writer, value_.taskId)
        writer.name("profile_id")
        longAdapter.toJson(writer, value_.profileId)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OfferTaskBody").append(')')
    }
}
