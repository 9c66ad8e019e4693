/*
 * Converts the proposal comment deletion payload to and from a JSON object with keys id and
 * proposal. fromJson matches keys through options, skips unknown ones and leaves any absent key
 * null; toJson writes both keys in that order.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.proposal.Proposal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProposalCommentDeletedEvent_ProposalCommentDeletedDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProposalCommentDeletedEvent.ProposalCommentDeletedData>() {
  /**
   * Index 0 selects id and 1 selects proposal in the when below, so the two must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "proposal")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nullableProposalAdapter: JsonAdapter<Proposal?> =
      moshi.adapter(Proposal::class.java, emptySet(), "proposal")

  public override fun fromJson(reader: JsonReader):
      ProposalCommentDeletedEvent.ProposalCommentDeletedData {
    var id: Long? = null
    var proposal: Proposal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableLongAdapter.fromJson(reader)
        1 -> proposal = nullableProposalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue is needed after skipName to step over the whole value, including any nested
          // object or array, before the next hasNext check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProposalCommentDeletedEvent.ProposalCommentDeletedData(
        id = id,
        proposal = proposal
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: ProposalCommentDeletedEvent.ProposalCommentDeletedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("proposal")
    nullableProposalAdapter.toJson(writer, value_.proposal)
    writer.endObject()
  }

  /**
   * The capacity of 76 matches the label length: 21 for the prefix, 54 for the class name and 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("ProposalCommentDeletedEvent.ProposalCommentDeletedData").append(')') }
}
