/*
 * Converts the proposal comment creation payload to and from JSON. fromJson reads id, text,
 * author, created_at and proposal in any order, hands each value to a nullable adapter fetched
 * from Moshi in the constructor, and leaves unseen keys null, so an empty object {} yields a
 * payload with all five fields null. toJson writes all five keys back in the options order.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.author.Author
import by.dorrinix.payment.core.entity.proposal.Proposal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

public class ProposalCommentCreatedEvent_ProposalCommentCreatedDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProposalCommentCreatedEvent.ProposalCommentCreatedData>() {
  /**
   * Indices 0 to 4 line up with the when branches in fromJson; created_at is the wire name that
   * fills createdAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "author",
      "created_at", "proposal")

  /**
   * javaObjectType asks for the boxed java.lang.Long rather than primitive long, so a JSON null
   * decodes to null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  private val nullableAuthorAdapter: JsonAdapter<Author?> =
      moshi.adapter(Author::class.java, emptySet(), "author")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi instance passed in must have
   * one registered, or this lookup fails while the adapter is being constructed.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "createdAt")

  private val nullableProposalAdapter: JsonAdapter<Proposal?> =
      moshi.adapter(Proposal::class.java, emptySet(), "proposal")

  public override fun fromJson(reader: JsonReader):
      ProposalCommentCreatedEvent.ProposalCommentCreatedData {
    var id: Long? = null
    var text: String? = null
    var author: Author? = null
    var createdAt: Date? = null
    var proposal: Proposal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps the value read last.
      when (reader.selectName(options)) {
        0 -> id = nullableLongAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> author = nullableAuthorAdapter.fromJson(reader)
        3 -> createdAt = nullableDateAdapter.fromJson(reader)
        4 -> proposal = nullableProposalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProposalCommentCreatedEvent.ProposalCommentCreatedData(
        id = id,
        text = text,
        author = author,
        createdAt = createdAt,
        proposal = proposal
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: ProposalCommentCreatedEvent.ProposalCommentCreatedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // With serializeNulls off on the writer, a null value drops its name as well, so that key is
    // left out of the output.
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("author")
    nullableAuthorAdapter.toJson(writer, value_.author)
    writer.name("created_at")
    nullableDateAdapter.toJson(writer, value_.createdAt)
    writer.name("proposal")
    nullableProposalAdapter.toJson(writer, value_.proposal)
    writer.endObject()
  }

  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("ProposalCommentCreatedEvent.ProposalCommentCreatedData").append(')') }
}
