/*
 * Reads and writes the Unread counters with Moshi. "messages" and "task_updated" are matched by
 * their index in options, and each is read through a nullable boxed Int adapter. toJson writes
 * both names back. Either counter may be absent or null, and then it stays null.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnreadJsonAdapter(moshi: Moshi) : JsonAdapter<Unread>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messages", "task_updated")

  /**
   * javaObjectType asks for java.lang.Integer, so a JSON null comes back as null rather than
   * failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "messages")

  override fun fromJson(reader: JsonReader): Unread {
    var messages: Int? = null
    var taskUpdated: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messages = nullableIntAdapter.fromJson(reader)
        1 -> taskUpdated = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // skipValue skips the whole value of an unknown name, objects and arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent counters stay null; no default of 0 is filled in.
    return Unread(messages = messages, taskUpdated = taskUpdated)
  }

  override fun toJson(writer: JsonWriter, value_: Unread?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    nullableIntAdapter.toJson(writer, value_.messages)
    writer.name("task_updated")
    nullableIntAdapter.toJson(writer, value_.taskUpdated)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Unread)"
}
