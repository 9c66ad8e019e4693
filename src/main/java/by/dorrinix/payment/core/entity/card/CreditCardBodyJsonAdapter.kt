/*
 * Reads and writes CreditCardBody JSON. Here type and return_url may be left out and then take the
 * Kotlin defaults, while encrypted_card must be present. fromJson tracks in a bit mask which
 * defaulted keys it saw. It then calls either the plain constructor or the cached synthetic
 * defaults constructor. An explicit JSON null for any of the three keys throws, and unknown keys
 * are skipped.
 */
package by.dorrinix.payment.core.entity.card

import json.JsonUtil
import by.dorrinix.payment.core.entity.payment.PaymentCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class CreditCardBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreditCardBody>() {
  /**
   * Caches the reflective constructor after its first lookup; if two threads race, both only
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CreditCardBody>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("type", "return_url",
      "encrypted_card")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val paymentCardAdapter: JsonAdapter<PaymentCard> =
      moshi.adapter(PaymentCard::class.java, emptySet(), "encryptedCard")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CreditCardBody").append(')') }

  public override fun fromJson(reader: JsonReader): CreditCardBody {
    // A set bit marks a parameter that keeps its default value
    var mask = -1
    var _reader_type: String? = null
    var _reader_returnUrl: String? = null
    var _reader_encryptedCard: PaymentCard? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _reader_type = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type",
              "type", reader)
          // Clears bit 0 because type was supplied, so -1 becomes -2.
          mask = mask and 1.inv()
        }
        1 -> {
          _reader_returnUrl = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("returnUrl",
              "return_url", reader)
          // Clears bit 1 for return_url; when both keys are present, -1 ends as -4.
          mask = mask and 2.inv()
        }
        // encrypted_card has no default and so no mask bit; if it is absent, that is reported only
        // after the object is closed.
        2 -> _reader_encryptedCard = paymentCardAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("encryptedCard", "encrypted_card", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both default bits were cleared, so every argument came from JSON. The casts hold
    // because those branches never store null.
    if (mask == -4) {
      return CreditCardBody(
          _reader_type as String,
          _reader_returnUrl as String,
          _reader_encryptedCard ?: throw JsonUtil.missingProperty("encryptedCard", "encrypted_card", reader)
      )
    }
    // Some parameters use their defaults, so the synthetic defaults constructor is called
    val localConstructor: Constructor<CreditCardBody> = this.constructorRef
        ?: CreditCardBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            PaymentCard::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The synthetic constructor fills in defaults for the set bits. With mask -2, for example,
    // only type was read, so return_url gets its default value. The trailing null is passed for
    // the marker parameter.
    return localConstructor.newInstance(
        _reader_type,
        _reader_returnUrl,
        _reader_encryptedCard ?: throw JsonUtil.missingProperty("encryptedCard", "encrypted_card", reader),
        mask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreditCardBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("return_url")
    stringAdapter.toJson(writer, value.returnUrl)
    writer.name("encrypted_card")
    paymentCardAdapter.toJson(writer, value.encryptedCard)
    writer.endObject()
  }
}
