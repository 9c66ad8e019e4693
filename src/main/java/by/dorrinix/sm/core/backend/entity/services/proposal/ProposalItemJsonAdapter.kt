/*
 * Converts between a JSON object with the keys section_id and qty and a ProposalItem holding
 * sectionId and count. fromJson reads the keys in any order into local nullable holders, skips
 * unknown keys, and only then builds the item. toJson always writes both keys in a fixed order.
 * One Int adapter serves both fields.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ProposalItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProposalItem>() {
  /**
   * selectName returns the position in this list, so section_id is 0 and qty is 1, matching the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section_id", "qty")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
      Int::class.javaPrimitiveType, emptySet(), "sectionId")

  public override fun fromJson(reader: JsonReader): ProposalItem? {
    var sectionId: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> sectionId = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("sectionId",
            "section_id", reader)
        1 -> count = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "qty",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required: a JSON null fails while its value is being read, and an absent key
    // fails here, so {"section_id":5} throws missingProperty for count.
    return ProposalItem(
        sectionId = sectionId ?: throw missingProperty("sectionId", "section_id", reader),
        count = count ?: throw missingProperty("count", "qty", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProposalItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section_id")
    this.intAdapter.toJson(writer, value_.sectionId)
    writer.name("qty")
    this.intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(ProposalItem)"
  }
}
