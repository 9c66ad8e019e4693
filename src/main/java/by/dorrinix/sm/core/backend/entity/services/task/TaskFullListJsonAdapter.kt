/*
 * Converts TaskFullList to and from JSON with Moshi, handing each element of tasks to whichever
 * TaskFull adapter the Moshi instance resolves. fromJson accepts the keys in any order, skips
 * unknown ones, and requires only tasks. An explicit null for tasks fails at once, while a missing
 * tasks key fails after the object closes. total and page are nullable and pass through as read.
 * toJson writes the three keys in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import jsonutil.JsonUtil
import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TaskFullListJsonAdapter(moshi: Moshi) : JsonAdapter<TaskFullList>() {

    /**
     * Positions 0, 1 and 2 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tasks", "total", "page")
    private val listOfTaskFullAdapter: JsonAdapter<List<TaskFull>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TaskFull::class.java
        ), emptySet(), "taskList"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "total"
    )
    private val nullablePageAdapter: JsonAdapter<Page?> = moshi.adapter(
        Page::class.java, emptySet(),
        "page"
    )

    override fun fromJson(reader: JsonReader): TaskFullList {
        reader.beginObject()
        var taskList: List<TaskFull>? = null
        var total: Int? = null
        var page: Page? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, even nested ones.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    taskList = listOfTaskFullAdapter.fromJson(reader)
                    if (taskList == null) {
                        throw JsonUtil.unexpectedNull("taskList", "tasks", reader)
                    }
                }
                1 -> {
                    total = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    page = nullablePageAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing tasks key can only be known once every key has been seen, so it is reported
        // here, after endObject.
        return TaskFullList(
            taskList = taskList ?: throw JsonUtil.missingProperty("taskList", "tasks", reader),
            total = total,
            page = page
        )
    }

    /**
     * Null input throws, so wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: TaskFullList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tasks")
        listOfTaskFullAdapter.toJson(writer, value.taskList)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("page")
        nullablePageAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    /**
     * A capacity of 34 equals the length of GeneratedJsonAdapter(TaskFullList): 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TaskFullList").append(')') }
}
