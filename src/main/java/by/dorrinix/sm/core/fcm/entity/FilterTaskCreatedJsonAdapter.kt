/*
 * Converts FilterTaskCreated to and from JSON with Moshi, sharing one Long adapter for both ids.
 * fromJson skips unknown keys. It throws unexpectedNull when an id is JSON null and
 * missingProperty when one is absent. The model has no defaults, so the constructor is called
 * directly. toJson writes task_id and then filter_id.
 */
package by.dorrinix.sm.core.fcm.entity

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonUtil

internal class FilterTaskCreatedJsonAdapter(moshi: Moshi) : JsonAdapter<FilterTaskCreated>() {
    private val options: JsonReader.Options = JsonReader.Options.of("task_id", "filter_id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "taskId")

    override fun toString(): String = a_2.q(39, "GeneratedJsonAdapter(FilterTaskCreated)")

    override fun fromJson(reader: JsonReader): FilterTaskCreated {
        var taskId: Long? = null
        var filterId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> taskId = longAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("taskId", "task_id", reader)
                1 -> filterId = longAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("filterId", "filter_id", reader)
            }
        }
        reader.endObject()
        // With both keys missing, only task_id is reported, since arguments evaluate in order.
        return FilterTaskCreated(
            taskId = taskId ?: throw JsonUtil.missingProperty("taskId", "task_id", reader),
            filterId = filterId ?: throw JsonUtil.missingProperty("filterId", "filter_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterTaskCreated?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("task_id")
        longAdapter.toJson(writer, value_.taskId)
        writer.name("filter_id")
        longAdapter.toJson(writer, value_.filterId)
        writer.endObject()
    }
}
