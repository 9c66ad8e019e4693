/*
 * Reads and writes MainPages JSON by handing each list to a Moshi list adapter, which uses the
 * PageSection and FaqSection adapters for the elements. Both keys are required and non-null: an
 * explicit null fails inside the loop, and a missing key fails after the object ends. Unknown keys
 * are skipped, so extra fields are tolerated.
 */
package by.dorrinix.sm.core.backend.entity.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.JsonUtil

class MainPagesJsonAdapter(moshi: Moshi) : JsonAdapter<MainPages>() {

  /** Options for reading JSON. */
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "faq")

  /**
   * The parameterized List<PageSection> type is built at runtime so Moshi can find the element
   * adapter; the list adapter is created once for each adapter instance.
   */
  private val listOfPageSectionAdapter: JsonAdapter<List<PageSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PageSection::class.java),
          emptySet(), "sections")

  private val listOfFaqSectionAdapter: JsonAdapter<List<FaqSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FaqSection::class.java),
          emptySet(), "faq")

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("MainPages").append(')')
  }

  override fun fromJson(reader: JsonReader): MainPages {
    reader.beginObject()
    var sections: List<PageSection>? = null
    var faq: List<FaqSection>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty JSON array is accepted and gives an empty list; only null or a missing key
        // fails.
        0 -> sections = listOfPageSectionAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("sections", "sections", reader)
        1 -> faq = listOfFaqSectionAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("faq", "faq", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MainPages(
        sections = sections ?: throw JsonUtil.missingProperty("sections", "sections", reader),
        faq = faq ?: throw JsonUtil.missingProperty("faq", "faq", reader)
    )
  }

  /**
   * Both lists are written as JSON arrays, sections first, then faq.
   */
  override fun toJson(writer: JsonWriter, value_: MainPages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    listOfPageSectionAdapter.toJson(writer, value_.sections)
    writer.name("faq")
    listOfFaqSectionAdapter.toJson(writer, value_.faq)
    writer.endObject()
  }
}
