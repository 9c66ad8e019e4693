/*
 * Converts a Category to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * reads the fields in any order into nullable locals and builds the Category only after the object
 * closes. An explicit JSON null therefore fails at that field, while an absent field fails at
 * construction. toJson writes the three fields in a fixed order through the same per-type
 * adapters, each fetched from Moshi once when the adapter is made.
 */
package by.dorrinix.sm.core.backend.entity.services.section

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  /**
   * selectName returns the index in this list, so the order must match the when branches: id is 0,
   * name is 1, sections is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sections")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * The element type is the boxed Integer, since list elements cannot be primitives.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
          emptySet(), "sections")

  override fun fromJson(reader: JsonReader): Category {
    var id: Int? = null
    var name: String? = null
    var sections: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id =
            intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
        1 -> name =
            stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name", reader)
        2 -> sections =
            listOfIntAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sections", "sections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields absent from the JSON are still null here; e.g. {"id":1,"name":"a"} throws for
    // sections.
    return Category(
        id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
        name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
        sections = sections ?: throw JsonUtil.missingProperty("sections", "sections", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("sections")
    listOfIntAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category").append(')') }
}
