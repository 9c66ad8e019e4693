/*
 * Reads and writes TaskExpired as a JSON object with one required key, task_id, through a Long
 * adapter fetched from Moshi at construction. Other keys are skipped, so {"task_id": 3, "x": 1}
 * yields taskId 3.
 */
package by.dorrinix.sm.core.fcm.entity

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TaskExpiredJsonAdapter(moshi: Moshi) : JsonAdapter<TaskExpired>() {
    private val options = JsonReader.Options.of("task_id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "taskId")

    override fun fromJson(reader: JsonReader): TaskExpired {
        var taskId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws here. If the key never appears, taskId stays null and the
                // constructor call below throws instead.
                0 -> taskId = longAdapter.fromJson(reader)
                    ?: throw JsonUtil.missingProperty("taskId", "task_id", reader)
            }
        }
        reader.endObject()
        return TaskExpired(
            taskId = taskId ?: throw JsonUtil.unexpectedNull("taskId", "task_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskExpired?) {
        // This adapter never writes a null object; wrap it with nullSafe() to do that.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("task_id")
        longAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TaskExpired)"
}
