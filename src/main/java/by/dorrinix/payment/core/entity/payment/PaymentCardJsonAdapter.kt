/*
 * Maps PaymentCard to JSON with renamed keys: cardId is "id", cardNumber "number", cardMonth
 * "exp_month", cardYear "exp_year" and cardCvv "verification_value", all optional strings.
 * fromJson records in a bit mask which keys arrived. When all five did, it calls the normal
 * constructor. Otherwise it uses Kotlin's synthetic default-argument constructor, found by
 * reflection and cached in constructorRef. toJson writes all five keys in a fixed order.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import util.JsonUtil

@OptIn(ExperimentalStdlibApi::class)
class PaymentCardJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "number", "exp_month",
      "exp_year", "verification_value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardId")

  /**
   * Volatile so a constructor cached by one thread is seen by the others; two threads may both
   * look it up, and either result ends up stored.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentCard>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PaymentCard").append(')') }

  override fun fromJson(reader: JsonReader): PaymentCard {
    // Each bit still set marks a parameter that was absent and takes its default
    var mask = -1
    var cardId: String? = null
    var cardNumber: String? = null
    var cardMonth: String? = null
    var cardYear: String? = null
    var cardCvv: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          cardNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          cardMonth = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          cardYear = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          cardCvv = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once all five keys are seen, bits 0 to 4 are cleared and mask equals -32 (0xFFFFFFE0). If
    // only "number" and "exp_month" arrive, mask is -1 and ~0x2 and ~0x4 = -7, so the reflective
    // path below runs. A key sent as JSON null still clears its bit.
    if (mask == -32) {
      return PaymentCard(
          cardId = cardId,
          cardNumber = cardNumber,
          cardMonth = cardMonth,
          cardYear = cardYear,
          cardCvv = cardCvv
      )
    }
    // Some values were absent: go through the synthetic constructor that applies the defaults
    val localConstructor: Constructor<PaymentCard> = this.constructorRef
        ?: PaymentCard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the synthetic constructor which of the five arguments to replace with their
    // defaults; the trailing null fills its marker parameter.
    return localConstructor.newInstance(cardId, cardNumber, cardMonth, cardYear, cardCvv, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: PaymentCard?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.cardId)
    writer.name("number")
    nullableStringAdapter.toJson(writer, value.cardNumber)
    writer.name("exp_month")
    nullableStringAdapter.toJson(writer, value.cardMonth)
    writer.name("exp_year")
    nullableStringAdapter.toJson(writer, value.cardYear)
    writer.name("verification_value")
    nullableStringAdapter.toJson(writer, value.cardCvv)
    writer.endObject()
  }
}
