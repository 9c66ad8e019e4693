/*
 * Moshi adapter that turns a JSON object into JsonConverted and back, handing the "byn" value to a
 * nested JsonConvertedPrice adapter. Reading keeps only "byn", and writing always emits it.
 */
package by.dorrinix.sm.core.backend.entity.services.price.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JsonConvertedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonConverted>() {
  /**
   * selectName returns 0 for "byn" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("byn")

  private val nullableJsonConvertedPriceAdapter: JsonAdapter<JsonConvertedPrice?> =
      moshi.adapter(JsonConvertedPrice::class.java, emptySet(), "byn")

  /**
   * If the "byn" key is missing, byn stays null. If the key repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader): JsonConverted {
    var byn: JsonConvertedPrice? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> byn = nullableJsonConvertedPriceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonConverted(
        byn = byn
    )
  }

  override fun toJson(writer: JsonWriter, value: JsonConverted?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key is written even when byn is null, and the nested adapter handles that null.
    writer.beginObject()
    writer.name("byn")
    nullableJsonConvertedPriceAdapter.toJson(writer, value.byn)
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact length of "GeneratedJsonAdapter(JsonConverted)": 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("JsonConverted").append(')')
    }
}
