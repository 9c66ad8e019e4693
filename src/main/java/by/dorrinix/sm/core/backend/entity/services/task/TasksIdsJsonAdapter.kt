/*
 * Converts TasksIds to and from a JSON object with one required key, "tasks_ids". A Moshi list
 * adapter handles the list of longs.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import util.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TasksIdsJsonAdapter(moshi: Moshi) : JsonAdapter<TasksIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tasks_ids")
    /**
     * The boxed Long is used as the element type because a parameterized List needs an object type
     * argument.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): TasksIds {
        var ids: List<Long>?
        reader.beginObject()
        ids = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null list throws here; a missing key throws when TasksIds is built below.
                0 -> ids = listOfLongAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ids", "tasks_ids", reader)
                -1 -> {
                    reader.skipName()
                    // Other keys are skipped along with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TasksIds(ids ?: throw JsonUtil.missingProperty("ids", "tasks_ids", reader))
    }

    override fun toJson(writer: JsonWriter, value: TasksIds?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tasks_ids")
        listOfLongAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    /**
     * 30 is the exact length: 21 for "GeneratedJsonAdapter(", 8 for "TasksIds" and 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TasksIds").append(')')
    }
}
