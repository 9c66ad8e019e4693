/*
 * Maps PageSection to and from JSON with three adapters from Moshi: one for Int, one nullable
 * String adapter shared by slug and name, and one for the nested SectionImages object. Reading
 * collects values into nullable locals and checks the required id and images only after endObject,
 * so the order of keys in the input does not matter. Writing emits all four keys in declaration
 * order.
 */
package by.dorrinix.sm.core.backend.entity.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.JsonUtil

class PageSectionJsonAdapter(moshi: Moshi) : JsonAdapter<PageSection>() {

  /** Options for reading JSON. */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "name", "images")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "slug")

  private val sectionImagesAdapter: JsonAdapter<SectionImages> =
      moshi.adapter(SectionImages::class.java, emptySet(), "images")

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("PageSection").append(')')
  }

  override fun fromJson(reader: JsonReader): PageSection {
    reader.beginObject()
    // Int? rather than Int tells a missing id apart from a zero id; for example {"images":{}}
    // throws missingProperty for id instead of building a section with id 0.
    var id: Int? = null
    var slug: String? = null
    var name: String? = null
    var images: SectionImages? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
        1 -> slug = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        // images must be an object, and its adapter accepts an empty one, so {} gives a
        // SectionImages whose image is null.
        3 -> images = sectionImagesAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("images", "images", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageSection(
        id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
        slug = slug,
        name = name,
        images = images ?: throw JsonUtil.missingProperty("images", "images", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PageSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("images")
    sectionImagesAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
