/*
 * Maps a JSON object whose items key holds an array to ProposalItems and back. Each array entry is
 * converted by the List<ProposalItem> adapter that Moshi resolves, so this class handles only the
 * enclosing object and its single key.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ProposalItemsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProposalItems>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * newParameterizedType keeps the element type, so Moshi builds a list adapter that converts each
   * entry as a ProposalItem rather than as an untyped value.
   */
  private val listOfProposalItemAdapter: JsonAdapter<List<ProposalItem>> = moshi.adapter<List<ProposalItem>>(
      Types.newParameterizedType(List::class.java, ProposalItem::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): ProposalItems? {
    var items: List<ProposalItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> items = this.listOfProposalItemAdapter.fromJson(reader) ?: throw unexpectedNull("items",
            "items", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent items key throws missingProperty, while an empty array is accepted and yields an
    // empty list.
    return ProposalItems(
        items = items ?: throw missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProposalItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    this.listOfProposalItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(ProposalItems)"
  }
}
