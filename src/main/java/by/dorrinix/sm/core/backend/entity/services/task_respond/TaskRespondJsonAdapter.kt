/*
 * Maps TaskRespond to and from a JSON object, passing the price to whatever adapter Moshi supplies
 * for TaskPrice and the comment to a nullable String adapter.
 */
package by.dorrinix.sm.core.backend.entity.services.task_respond

import util.JsonUtil
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskPrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TaskRespondJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskRespond>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price", "comment")

  private val taskPriceAdapter: JsonAdapter<TaskPrice> = moshi.adapter(TaskPrice::class.java, emptySet(), "price")

  /**
   * The nullable type lets a JSON null comment through as null instead of raising an error, unlike
   * price.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment")

  /**
   * Price is required. If its adapter yields null, the read fails with unexpectedNull's exception,
   * and if the key never appears, missingProperty is thrown after the object ends. For example,
   * {"price":{},"extra":[1]} would hand the empty object to the TaskPrice adapter, skip extra and
   * leave comment null.
   */
  public override fun fromJson(reader: JsonReader): TaskRespond {
    var price: TaskPrice? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> price = taskPriceAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("price", "price", reader)
        1 -> comment = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaskRespond(
        price = price ?: throw JsonUtil.missingProperty("price", "price", reader),
        comment = comment
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TaskRespond?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    taskPriceAdapter.toJson(writer, value_.price)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TaskRespond").append(')') }
}
