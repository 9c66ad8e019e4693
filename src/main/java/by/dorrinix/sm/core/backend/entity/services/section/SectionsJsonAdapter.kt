/*
 * Converts the Sections wrapper to and from a JSON object holding a sections array and a
 * categories array. Each array goes through a list adapter from the Moshi instance, which converts
 * its elements with whatever adapter Moshi supplies for Section or Category. Both keys are
 * required: a JSON null fails when read, and a missing key fails when the Sections is built.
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
class SectionsJsonAdapter(moshi: Moshi) : JsonAdapter<Sections>() {
  /**
   * Index order matches the when branches: sections is 0, categories is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "categories")

  /**
   * Typed as MutableList to match the sections property of Sections.
   */
  private val mutableListOfSectionAdapter: JsonAdapter<MutableList<Section>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Section::class.java),
          emptySet(), "sections")

  private val listOfCategoryAdapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
          "categories")

  override fun fromJson(reader: JsonReader): Sections {
    var sections: MutableList<Section>? = null
    var categories: List<Category>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sections =
            mutableListOfSectionAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sections",
                "sections", reader)

        1 -> categories =
            listOfCategoryAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("categories", "categories",
                reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted for either key; only null or absence throws.
    return Sections(
        sections = sections ?: throw JsonUtil.missingProperty("sections", "sections", reader),
        categories = categories ?: throw JsonUtil.missingProperty("categories", "categories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Sections?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    mutableListOfSectionAdapter.toJson(writer, value_.sections)
    writer.name("categories")
    listOfCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Sections").append(')') }
}
