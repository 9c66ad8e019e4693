/*
 * Reads and writes the OrderAccount body with Moshi. fromJson walks the object's names and hands
 * the "entity" value to the PaymentEntity adapter that Moshi supplies. It builds the body only
 * after the object is closed. toJson writes the one field back through that same adapter. A
 * missing or null "entity" fails the read instead of yielding a body.
 */
package by.dorrinix.sm.core.backend.entity.services.order

import by.dorrinix.payment.core.entity.payment.PaymentEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderAccountJsonAdapter(moshi: Moshi) : JsonAdapter<OrderAccount>() {
  /**
   * selectName returns index 0 for "entity" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entity")

  private val paymentEntityAdapter: JsonAdapter<PaymentEntity> =
      moshi.adapter(PaymentEntity::class.java, emptySet(), "entity")

  override fun fromJson(reader: JsonReader): OrderAccount {
    var entity: PaymentEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, so "entity": null is rejected as well as an absent key.
        0 -> entity = paymentEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entity", "entity", reader)
        -1 -> {
          // Unknown names are skipped with their whole values, so extra fields do not break
          // reading.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so {} ends in a missing-property error.
    return OrderAccount(entity = entity ?: throw Util.missingProperty("entity", "entity", reader))
  }

  override fun toJson(writer: JsonWriter, value_: OrderAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity")
    paymentEntityAdapter.toJson(writer, value_.entity)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderAccount)"
}
