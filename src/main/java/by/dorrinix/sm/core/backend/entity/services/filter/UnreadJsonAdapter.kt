/*
 * Reads and writes Unread as a JSON object with one optional "tasks" integer: fromJson matches
 * field names against a prepared options table, and toJson always writes the key, handing the
 * count, null or not, to the Int adapter.
 */
package by.dorrinix.sm.core.backend.entity.services.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnreadJsonAdapter(moshi: Moshi) : JsonAdapter<Unread>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tasks")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "tasks")

  override fun fromJson(reader: JsonReader): Unread {
    var tasks: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "tasks"; any other name returns -1 and is skipped with its value, while a
      // missing "tasks" leaves the count null.
      when (reader.selectName(options)) {
        0 -> tasks = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Unread(tasks = tasks)
  }

  override fun toJson(writer: JsonWriter, value_: Unread?) {
    // Only a null Unread itself is refused here, not a null count.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tasks")
    nullableIntAdapter.toJson(writer, value_.tasks)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Unread)"
}
