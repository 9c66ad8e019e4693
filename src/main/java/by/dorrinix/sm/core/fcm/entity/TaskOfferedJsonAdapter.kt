/*
 * Converts TaskOffered to and from a JSON object with the keys "task_id" and "type", using a Moshi
 * Long adapter for the id and a nullable BelongTo adapter for the type. fromJson reads fields in
 * any order into locals and builds the object only after the closing brace is consumed; toJson
 * writes both keys in a fixed order.
 */
package by.dorrinix.sm.core.fcm.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskOfferedJsonAdapter(moshi: Moshi) : JsonAdapter<TaskOffered>() {
  /**
   * The order here matters: selectName returns 0 for "task_id" and 1 for "type", which are the
   * branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("task_id",
      "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "taskId")

  private val nullableBelongToAdapter: JsonAdapter<BelongTo?> =
      moshi.adapter(BelongTo::class.java, emptySet(), "belongTo")

  override fun toString(): String = "GeneratedJsonAdapter(${"TaskOffered"})"

  override fun fromJson(reader: JsonReader): TaskOffered {
    var _reader = reader
    _reader.beginObject()
    var taskId: Long? = null
    var belongTo: BelongTo? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null fails here at once, while an absent key is caught only after the loop, by
        // missingProperty.
        0 -> taskId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("taskId",
            "task_id", _reader)
        // belongTo may stay null, from either an explicit null or a missing "type" key, and
        // TaskOffered accepts that.
        1 -> belongTo = nullableBelongToAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return TaskOffered(
        taskId = taskId ?: throw Util.missingProperty("taskId", "task_id", _reader),
        belongTo = belongTo
    )
  }

  override fun toJson(writer: JsonWriter, value: TaskOffered?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("task_id")
    longAdapter.toJson(writer, value.taskId)
    writer.name("type")
    nullableBelongToAdapter.toJson(writer, value.belongTo)
    writer.endObject()
  }
}
