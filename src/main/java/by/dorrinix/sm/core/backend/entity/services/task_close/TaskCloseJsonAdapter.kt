/*
 * Reads and writes the TaskClose body with Moshi. fromJson reads "status" through the TaskStatus
 * adapter and "price" through a nullable TaskPrice adapter. After endObject it checks that a
 * status was seen. A status is required and may not be null, while a price may be absent or null.
 * toJson writes the status first, then the price.
 */
package by.dorrinix.sm.core.backend.entity.services.task_close

import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskCloseJsonAdapter(moshi: Moshi) : JsonAdapter<TaskClose>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "price")

  private val taskStatusAdapter: JsonAdapter<TaskStatus> = moshi.adapter(TaskStatus::class.java, emptySet(), "status")

  private val nullableTaskPriceAdapter: JsonAdapter<TaskPrice?> =
      moshi.adapter(TaskPrice::class.java, emptySet(), "price")

  override fun fromJson(reader: JsonReader): TaskClose {
    var status: TaskStatus? = null
    var price: TaskPrice? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "status": null throws unexpectedNull at once rather than waiting for the check at the
        // end.
        0 -> status = taskStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        // A null or absent price leaves price null, which is a close without a final price.
        1 -> price = nullableTaskPriceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with only a price, such as {"price": null}, throws missingProperty for "status".
    return TaskClose(status = status ?: throw Util.missingProperty("status", "status", reader), price = price)
  }

  override fun toJson(writer: JsonWriter, value_: TaskClose?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    taskStatusAdapter.toJson(writer, value_.status)
    writer.name("price")
    // With a null price, the name is followed by a null value, which the writer drops unless it
    // serializes nulls.
    nullableTaskPriceAdapter.toJson(writer, value_.price)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TaskClose)"
}
