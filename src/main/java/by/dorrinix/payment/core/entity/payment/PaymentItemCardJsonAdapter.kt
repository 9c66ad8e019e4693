/*
 * Reads and writes PaymentItemCard as JSON using Moshi. fromJson matches each incoming key against
 * a fixed name table and decodes its value with a delegate adapter taken from the Moshi instance
 * at construction. It ignores keys outside the table and builds the item only after the closing
 * brace. toJson writes the six keys back with the same delegates, so a round trip keeps the JSON
 * names.
 */
package by.dorrinix.payment.core.entity.payment

import by.dorrinix.payment.core.entity.card.CreditCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PaymentItemCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentItemCard>() {
  /**
   * selectName returns an index into this list, and the when branches in fromJson rely on that
   * order: "fields" is index 4 and lands in info.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title",
      "description", "is_preferred", "fields", "limits")

  private val nullablePaymentMethodTypeAdapter: JsonAdapter<PaymentMethodType?> =
      moshi.adapter(PaymentMethodType::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPreferred")

  /**
   * The "fields" value is decoded by whatever adapter Moshi supplies for CreditCard.
   */
  private val nullableCreditCardAdapter: JsonAdapter<CreditCard?> =
      moshi.adapter(CreditCard::class.java, emptySet(), "info")

  private val nullableLimitsAdapter: JsonAdapter<Limits?> = moshi.adapter(Limits::class.java,
      emptySet(), "limits")

  override fun fromJson(reader: JsonReader): PaymentItemCard {
    var name: PaymentMethodType? = null
    var title: String? = null
    var description: String? = null
    var isPreferred: Boolean? = null
    var info: CreditCard? = null
    var limits: Limits? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Nothing here rejects null or absent keys; for example, {"title":"Visa"} yields an item
      // with only title set and the rest null.
      when (reader.selectName(options)) {
        0 -> name = nullablePaymentMethodTypeAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> isPreferred = nullableBooleanAdapter.fromJson(reader)
        4 -> info = nullableCreditCardAdapter.fromJson(reader)
        5 -> limits = nullableLimitsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the object is fully consumed before the item is returned.
    reader.endObject()
    return PaymentItemCard(
        name = name,
        title = title,
        description = description,
        isPreferred = isPreferred,
        info = info,
        limits = limits,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentItemCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are emitted in this fixed order regardless of the order they were read in.
    writer.beginObject()
    writer.name("name")
    nullablePaymentMethodTypeAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("is_preferred")
    nullableBooleanAdapter.toJson(writer, value_.isPreferred)
    writer.name("fields")
    nullableCreditCardAdapter.toJson(writer, value_.info)
    writer.name("limits")
    nullableLimitsAdapter.toJson(writer, value_.limits)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PaymentItemCard").append(')') }
}
