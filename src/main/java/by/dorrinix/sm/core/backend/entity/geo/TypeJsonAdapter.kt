/*
 * Converts the three-string Type object to and from JSON by hand. Reading matches each key against
 * a fixed option table, keeps values in nullable locals and builds Type only after the object
 * closes. Writing emits the keys in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity.geo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.JsonUtil

class TypeJsonAdapter(moshi: Moshi) : JsonAdapter<Type>() {

  /** Options for reading JSON. */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "short_name", "full_name")

  /**
   * One String adapter serves all three fields; the name given here only labels error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Type").append(')')
  }

  override fun fromJson(reader: JsonReader): Type {
    reader.beginObject()
    var id: String? = null
    var shortName: String? = null
    var fullName: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
        1 -> shortName = stringAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("shortName", "short_name", reader)
        2 -> fullName = stringAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("fullName", "full_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, which is kept apart from the
    // unexpectedNull thrown above for an explicit JSON null.
    return Type(
        id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
        shortName = shortName ?: throw JsonUtil.missingProperty("shortName", "short_name", reader),
        fullName = fullName ?: throw JsonUtil.missingProperty("fullName", "full_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Type?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("short_name")
    stringAdapter.toJson(writer, value_.shortName)
    writer.name("full_name")
    stringAdapter.toJson(writer, value_.fullName)
    writer.endObject()
  }
}
