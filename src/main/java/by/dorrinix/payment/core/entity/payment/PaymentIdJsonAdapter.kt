/*
 * Reads and writes PaymentId as a JSON object whose single key "id" maps to the required paymentId
 * property. Other keys are skipped. fromJson throws if "id" is null or absent, so any PaymentId it
 * returns holds a non-null string.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.JsonUtil

@OptIn(ExperimentalStdlibApi::class)
class PaymentIdJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentId")

  /**
   * 31 is the length of the result: the 21-character prefix, 9 characters for "PaymentId" and 1
   * for ')'.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PaymentId").append(')') }

  override fun fromJson(reader: JsonReader): PaymentId {
    var paymentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentId = stringAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("paymentId", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after the object is closed; if "id" is repeated, the last value is the one
    // kept.
    return PaymentId(
        paymentId = paymentId ?: throw JsonUtil.missingProperty("paymentId", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentId?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.paymentId)
    writer.endObject()
  }
}
