/*
 * Reads and writes TaskNotification as a JSON object with task_id and status, both required. The
 * adapters for Long and TaskStatus are obtained from Moshi once and shared by fromJson and toJson.
 * The status string is decoded by whatever adapter Moshi supplies for TaskStatus, so that adapter
 * sets which values are accepted.
 */
package by.dorrinix.sm.core.fcm.entity

import jsonutil.JsonUtil
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TaskNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<TaskNotification>() {

    /**
     * Index 0 is task_id and index 1 is status. An unmatched key returns -1 and is skipped
     * together with its value.
     */
    private val options = JsonReader.Options.of("task_id", "status")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "taskId")
    private val taskStatusAdapter: JsonAdapter<TaskStatus> = moshi.adapter(TaskStatus::class.java, emptySet(), "taskStatus")

    override fun fromJson(reader: JsonReader): TaskNotification {
        var taskId: Long? = null
        var taskStatus: TaskStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> taskId = longAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("taskId", "task_id", reader)
                1 -> taskStatus = taskStatusAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("taskStatus", "status", reader)
            }
        }
        reader.endObject()

        // The fields are checked only after endObject, so key order does not matter, but a missing
        // key still throws here.
        return TaskNotification(
            taskId = taskId ?: throw JsonUtil.unexpectedNull("taskId", "task_id", reader),
            taskStatus = taskStatus ?: throw JsonUtil.unexpectedNull("taskStatus", "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskNotification?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The keys are written in a fixed order, task_id then status.
        writer.beginObject()
        writer.name("task_id")
        longAdapter.toJson(writer, value.taskId)
        writer.name("status")
        taskStatusAdapter.toJson(writer, value.taskStatus)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TaskNotification)"
}
