/*
 * Reads and writes PreferBody as a three-key JSON object, where the payment field travels under
 * the key name. Reading tracks in a bit mask whether purpose, the only parameter with a default,
 * appeared. If it did, the primary constructor is called. Otherwise the Kotlin defaults
 * constructor is fetched by reflection once and cached in constructorRef. The mask then tells that
 * constructor to fill purpose with its default.
 */
package by.dorrinix.payment.core.entity.card

import util.JsonUtil
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PreferBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PreferBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purpose", "name", "source_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "purpose")

  private val nullablePaymentMethodTypeAdapter: JsonAdapter<PaymentMethodType?> =
      moshi.adapter(PaymentMethodType::class.java, emptySet(), "payment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sourceId")

  /**
   * Volatile so a constructor cached by one thread is seen by others; concurrent first reads may
   * each look it up, which only repeats the same reflection.
   */
  @Volatile
  private var constructorRef: Constructor<PreferBody>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("PreferBody").append(')')
  }

  override fun fromJson(reader: JsonReader): PreferBody {
    var purpose: String? = null
    var payment: PaymentMethodType? = null
    var sourceId: String? = null
    // A set bit marks a defaulted parameter that was not read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          purpose = stringAdapter.fromJson(reader)
          if (purpose == null) {
            throw JsonUtil.unexpectedNull("purpose","purpose", reader)
          }
          // Clearing bit 0 turns -1 into -2, which equals 1.inv(), the value the shortcut below
          // tests for.
          mask0 = mask0 and 1.inv()
        }
        1 -> payment = nullablePaymentMethodTypeAdapter.fromJson(reader)
        2 -> sourceId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The cast holds because bit 0 is cleared only after the null check on purpose.
    if (mask0 == 1.inv()) {
      return PreferBody(
          purpose = purpose as String,
          payment = payment,
          sourceId = sourceId
      )
    }
    // The synthetic defaults constructor fills in the parameters that were not read
    val localConstructor: Constructor<PreferBody> = this.constructorRef
        ?: PreferBody::class.java.getDeclaredConstructor(String::class.java,
            PaymentMethodType::class.java, String::class.java, Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: for input holding only source_id, mask0 is still -1, so purpose receives its
    // default, payment stays null and sourceId is passed as read; the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(purpose, payment, sourceId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: PreferBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purpose")
    stringAdapter.toJson(writer, value.purpose)
    writer.name("name")
    nullablePaymentMethodTypeAdapter.toJson(writer, value.payment)
    writer.name("source_id")
    nullableStringAdapter.toJson(writer, value.sourceId)
    writer.endObject()
  }
}
