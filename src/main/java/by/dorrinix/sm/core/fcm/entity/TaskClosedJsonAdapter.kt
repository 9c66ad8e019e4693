/*
 * Reads and writes TaskClosed as a JSON object with task_id, status and type. Only task_id is
 * required. status and type go through nullable adapters, so an explicit null and an absent key
 * both leave them null. The delegate adapters come from Moshi once, at construction, and serve
 * both directions.
 */
package by.dorrinix.sm.core.fcm.entity

import jsonutil.JsonUtil
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TaskClosedJsonAdapter(moshi: Moshi) : JsonAdapter<TaskClosed>() {

    /**
     * selectName maps task_id to 0, status to 1 and type to 2, and returns -1 for any other key.
     */
    private val options = JsonReader.Options.of("task_id", "status", "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "taskId")
    private val nullableTaskStatusAdapter: JsonAdapter<TaskStatus?> = moshi.adapter(TaskStatus::class.java, emptySet(), "status")
    private val nullableBelongToAdapter: JsonAdapter<BelongTo?> = moshi.adapter(BelongTo::class.java, emptySet(), "belongTo")

    override fun fromJson(reader: JsonReader): TaskClosed {
        var taskId: Long? = null
        var status: TaskStatus? = null
        var belongTo: BelongTo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"task_id": 7, "status": null} gives taskId 7, status null and belongTo
                // null. Without task_id, the build step below throws.
                0 -> taskId = longAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("taskId", "task_id", reader)
                1 -> status = nullableTaskStatusAdapter.fromJson(reader)
                2 -> belongTo = nullableBelongToAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return TaskClosed(
            taskId = taskId ?: throw JsonUtil.unexpectedNull("taskId", "task_id", reader),
            status = status,
            belongTo = belongTo,
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskClosed?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("task_id")
        longAdapter.toJson(writer, value.taskId)
        writer.name("status")
        // A null status or type is passed on to the delegate. Moshi's JsonWriter drops a name that
        // is followed by null unless serializeNulls is set.
        nullableTaskStatusAdapter.toJson(writer, value.status)
        writer.name("type")
        nullableBelongToAdapter.toJson(writer, value.belongTo)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TaskClosed)"
}
