/*
 * Reads and writes enum constants as JSON integers through two caller-supplied maps, with
 * indexToEnum for decoding and enumToIndex for encoding. Neither map is checked against the other.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class EnumJsonAdapter(
  public val indexToEnum: LinkedHashMap<Int, Enum<*>>,
  public val enumToIndex: LinkedHashMap<Enum<*>, Number>,
) : JsonAdapter<Enum<*>>() {
  override fun fromJson(reader: JsonReader): Enum<*>? {
    val ordinal = reader.nextInt()
    val enumValue = indexToEnum[ordinal]
    if (enumValue != null) {
      return enumValue
    } else {
      // Any integer not in indexToEnum fails, e.g. 5 with keys 0 and 1 reports "Expected one of
      // [0, 1] but was 5", listing keys in insertion order.
      val expected = indexToEnum.keys
      val path = reader.path
      throw JsonDataException("Expected one of $expected but was $ordinal at path $path")
    }
  }

  override fun toJson(writer: JsonWriter, value: Enum<*>?) {
    // A null or unmapped value looks up null here.
    writer.value(enumToIndex[value])
  }

  public companion object {
    public val FACTORY: AnalyticsTracker = AnalyticsTracker(0)
  }
}
