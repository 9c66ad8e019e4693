/*
 * Reads and writes AcceptSiteRulesLinks as a flat JSON object whose six keys match the property
 * names. Every field is an optional string, so one nullable String adapter, obtained from Moshi at
 * construction, handles all six reads and writes, and no field is ever rejected as missing.
 * fromJson collects values into locals in a single pass and builds the object after endObject.
 * toJson emits the keys in the same order as the options table.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AcceptSiteRulesLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AcceptSiteRulesLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rules", "policy", "personal", "transfer",
      "aftermath", "support")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "rules")

  public override fun fromJson(reader: JsonReader): AcceptSiteRulesLinks {
    var rules: String? = null
    var policy: String? = null
    var personal: String? = null
    var transfer: String? = null
    var aftermath: String? = null
    var support: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index from selectName is the key's position in options, so reordering that list means
      // renumbering these branches. Unknown keys are skipped, absent keys leave their field null,
      // and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> rules = nullableStringAdapter.fromJson(reader)
        1 -> policy = nullableStringAdapter.fromJson(reader)
        2 -> personal = nullableStringAdapter.fromJson(reader)
        3 -> transfer = nullableStringAdapter.fromJson(reader)
        4 -> aftermath = nullableStringAdapter.fromJson(reader)
        5 -> support = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AcceptSiteRulesLinks(
        rules = rules,
        policy = policy,
        personal = personal,
        transfer = transfer,
        aftermath = aftermath,
        support = support
    )
  }

  /**
   * Only a null top-level value is refused. Null fields go to the nullable adapter, and whether
   * they appear as JSON null depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: AcceptSiteRulesLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rules")
    nullableStringAdapter.toJson(writer, value_.rules)
    writer.name("policy")
    nullableStringAdapter.toJson(writer, value_.policy)
    writer.name("personal")
    nullableStringAdapter.toJson(writer, value_.personal)
    writer.name("transfer")
    nullableStringAdapter.toJson(writer, value_.transfer)
    writer.name("aftermath")
    nullableStringAdapter.toJson(writer, value_.aftermath)
    writer.name("support")
    nullableStringAdapter.toJson(writer, value_.support)
    writer.endObject()
  }

  /**
   * 42 = 21 characters for GeneratedJsonAdapter( + 20 for AcceptSiteRulesLinks + 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AcceptSiteRulesLinks").append(')')
    }
}
