/*
 * Converts Stars to and from a JSON object whose keys are the digit strings "1" through "5", each
 * holding an integer for properties one through five. fromJson fills five nullable locals in any
 * key order and skips unknown keys. It builds Stars only after the object closes, so a missing or
 * null count makes it throw. toJson always writes all five keys in ascending order through the one
 * shared int adapter.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class StarsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Stars>() {
  /**
   * The position in this list is what selectName returns, so 0 means key "1" and maps to one; keep
   * it aligned with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("1", "2", "3", "4", "5")

  /**
   * One primitive-int adapter serves all five fields; the "one" argument only labels error
   * messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "one")

  /**
   * Capacity 27 is the exact length of the resulting string: 21 + 5 + 1.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Stars").append(')') }

  override fun fromJson(reader: JsonReader): Stars {
    var one: Int? = null
    var two: Int? = null
    var three: Int? = null
    var four: Int? = null
    var five: Int? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so {"1":2,"1":7} yields one = 7.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          one = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("one", "1", reader)
        }
        1 -> {
          two = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("two", "2", reader)
        }
        2 -> {
          three = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("three", "3", reader)
        }
        3 -> {
          four = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("four", "4", reader)
        }
        4 -> {
          five = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("five", "5", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be consumed too, or the next selectName would land on it instead of
          // on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, after the whole object is read, and in order one to five, so
    // the first missing key in that order is the one reported.
    return Stars(
        one = one ?: throw JsonUtil.missingProperty("one", "1", reader),
        two = two ?: throw JsonUtil.missingProperty("two", "2", reader),
        three = three ?: throw JsonUtil.missingProperty("three", "3", reader),
        four = four ?: throw JsonUtil.missingProperty("four", "4", reader),
        five = five ?: throw JsonUtil.missingProperty("five", "5", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Stars?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("1")
    intAdapter.toJson(writer, value.one)
    writer.name("2")
    intAdapter.toJson(writer, value.two)
    writer.name("3")
    intAdapter.toJson(writer, value.three)
    writer.name("4")
    intAdapter.toJson(writer, value.four)
    writer.name("5")
    intAdapter.toJson(writer, value.five)
    writer.endObject()
  }
}
