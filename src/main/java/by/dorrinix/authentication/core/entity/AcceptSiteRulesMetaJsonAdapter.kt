/*
 * Maps AcceptSiteRulesMeta to and from a JSON object that holds a type string and a nested links
 * object. The nested object is handed to the AcceptSiteRulesLinks adapter obtained from Moshi, so
 * parsing recurses into it. Both fields are optional and stay null when their key is absent.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AcceptSiteRulesMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AcceptSiteRulesMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "links")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "type")

  /**
   * Nested links are delegated to this adapter, so a malformed links object fails inside that
   * adapter rather than here.
   */
  private val nullableAcceptSiteRulesLinksAdapter: JsonAdapter<AcceptSiteRulesLinks?> =
      moshi.adapter<AcceptSiteRulesLinks?>(AcceptSiteRulesLinks::class.java, emptySet(), "links")

  public override fun fromJson(reader: JsonReader): AcceptSiteRulesMeta {
    var type: String? = null
    var links: AcceptSiteRulesLinks? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key is skipped together with its whole value, including any nested objects or
      // arrays.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> links = nullableAcceptSiteRulesLinksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AcceptSiteRulesMeta(
        type = type,
        links = links
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AcceptSiteRulesMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("links")
    nullableAcceptSiteRulesLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 characters for AcceptSiteRulesMeta + 1.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AcceptSiteRulesMeta").append(')')
    }
}
