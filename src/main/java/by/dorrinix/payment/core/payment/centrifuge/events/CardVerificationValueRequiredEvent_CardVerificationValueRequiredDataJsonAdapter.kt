/*
 * Converts the card verification value event payload to and from a JSON object whose keys id,
 * message and data are all required. fromJson matches each key through options, reads its value
 * with that field's adapter, and builds the data class only after endObject, failing if any key
 * never appeared. toJson writes the three keys back in the same order, using adapters fetched from
 * Moshi once in the constructor.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import jsonutil.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CardVerificationValueRequiredEvent_CardVerificationValueRequiredDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CardVerificationValueRequiredEvent.CardVerificationValueRequiredData>() {
  /**
   * Positions here are the indices that selectName returns, so the when branches in fromJson must
   * stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message",
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader):
      CardVerificationValueRequiredEvent.CardVerificationValueRequiredData {
    var id: String? = null
    var message: String? = null
    var data: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with the exception from JsonUtil.unexpectedNull,
        // while a key that is absent is caught after the loop by missingProperty; a repeated key
        // keeps the value read last.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("id", "id", reader)
        1 -> message = stringAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("message", "message", reader)
        2 -> data = anyAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardVerificationValueRequiredEvent.CardVerificationValueRequiredData(
        id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
        data = data ?: throw JsonUtil.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: CardVerificationValueRequiredEvent.CardVerificationValueRequiredData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    anyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity of 90 is the exact label length: 21 for the prefix, 68 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("CardVerificationValueRequiredEvent.CardVerificationValueRequiredData").append(')') }
}
