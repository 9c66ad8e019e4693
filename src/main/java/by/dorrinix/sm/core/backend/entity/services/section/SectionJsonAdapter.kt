/*
 * Converts a Section to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * collects the nine fields in any order into nullable locals and then builds the Section. Only id
 * is required, so only id can fail, either as an explicit null or as a missing key. Every other
 * field passes JSON null or absence through as a Kotlin null. The four delegate adapters are
 * fetched from Moshi once and reused across fields of the same type.
 */
package by.dorrinix.sm.core.backend.entity.services.section

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {
  /**
   * Positions here are the values selectName returns and must match the when branches: id is 0 and
   * is_enabled is 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category_id", "name", "meta_title", "slug",
      "need_documents", "need_license", "published", "is_enabled")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * The boxed Int type lets this adapter yield null for category_id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "categoryId")

  /**
   * Shared by name, meta_title and slug.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by the four Boolean flags need_documents, need_license, published and is_enabled.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needDocuments")

  override fun fromJson(reader: JsonReader): Section {
    var id: Int? = null
    var categoryId: Int? = null
    var name: String? = null
    var metaTitle: String? = null
    var slug: String? = null
    var needDocuments: Boolean? = null
    var needLicense: Boolean? = null
    var published: Boolean? = null
    var isEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id =
            intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
        // Optional fields take whatever the adapter returns, including null, without a check.
        1 -> categoryId = nullableIntAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> metaTitle = nullableStringAdapter.fromJson(reader)
        4 -> slug = nullableStringAdapter.fromJson(reader)
        5 -> needDocuments = nullableBooleanAdapter.fromJson(reader)
        6 -> needLicense = nullableBooleanAdapter.fromJson(reader)
        7 -> published = nullableBooleanAdapter.fromJson(reader)
        8 -> isEnabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A minimal {"id":5} yields a Section with id 5 and all eight other fields null.
    return Section(
        id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
        categoryId = categoryId,
        name = name,
        metaTitle = metaTitle,
        slug = slug,
        needDocuments = needDocuments,
        needLicense = needLicense,
        published = published,
        isEnabled = isEnabled
    )
  }

  override fun toJson(writer: JsonWriter, value_: Section?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field name is written, even for null values; whether those nulls reach the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("category_id")
    nullableIntAdapter.toJson(writer, value_.categoryId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("meta_title")
    nullableStringAdapter.toJson(writer, value_.metaTitle)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("need_documents")
    nullableBooleanAdapter.toJson(writer, value_.needDocuments)
    writer.name("need_license")
    nullableBooleanAdapter.toJson(writer, value_.needLicense)
    writer.name("published")
    nullableBooleanAdapter.toJson(writer, value_.published)
    writer.name("is_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isEnabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Section").append(')') }
}
