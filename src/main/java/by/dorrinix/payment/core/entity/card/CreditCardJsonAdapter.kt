/*
 * Converts a CreditCard to and from a JSON object whose keys are snake_case, such as exp_month for
 * expMonth. Reading matches each key against one fixed option list and hands its value to a
 * per-type delegate adapter. The delegates come from the Moshi instance at construction, and the
 * results sit in locals until the object closes. Writing emits all twelve keys in a fixed order
 * through the same delegates. Only id is required; every other field may be absent or null.
 */
package by.dorrinix.payment.core.entity.card

import util.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class CreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCard>() {
  /**
   * The order of these names is the contract with fromJson: selectName returns the position of the
   * matched name, so index 7 means exp_month, and any reordering here must be mirrored in the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "brand", "sub_brand", "type", "product", "first_1", "last_4", "exp_month",
      "exp_year", "is_expired", "verification_value_required", "is_last_used")

  /**
   * One delegate per value type is shared by every field of that type; id alone is read through
   * this non-null-typed delegate, and a null it yields is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brand")

  private val nullableTypeAdapter: JsonAdapter<CreditCard.Type?> =
      moshi.adapter(CreditCard.Type::class.java, emptySet(), "type")

  /**
   * javaObjectType requests the boxed Integer adapter, which accepts JSON null, rather than the
   * primitive int adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expMonth")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExpired")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("CreditCard").append(')')
  }

  override fun fromJson(reader: JsonReader): CreditCard {
    var cardId: String? = null
    var brand: String? = null
    var subBrand: String? = null
    var type: CreditCard.Type? = null
    var product: String? = null
    var first1: String? = null
    var last4: String? = null
    var expMonth: Int? = null
    var expYear: Int? = null
    var isExpired: Boolean? = null
    var verificationValueRequired: Boolean? = null
    var isLastUsed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1, and a key seen twice keeps its last value, since each
      // branch simply assigns.
      when (reader.selectName(options)) {
        0 -> {
          cardId = stringAdapter.fromJson(reader)
          // An explicit null for id fails here at once, while an absent id is caught only after
          // the whole object has been read.
          if (cardId == null) {
            throw JsonUtil.unexpectedNull("id","id", reader)
          }
        }
        1 -> brand = nullableStringAdapter.fromJson(reader)
        2 -> subBrand = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableTypeAdapter.fromJson(reader)
        4 -> product = nullableStringAdapter.fromJson(reader)
        5 -> first1 = nullableStringAdapter.fromJson(reader)
        6 -> last4 = nullableStringAdapter.fromJson(reader)
        7 -> expMonth = nullableIntAdapter.fromJson(reader)
        8 -> expYear = nullableIntAdapter.fromJson(reader)
        9 -> isExpired = nullableBooleanAdapter.fromJson(reader)
        10 -> verificationValueRequired = nullableBooleanAdapter.fromJson(reader)
        11 -> isLastUsed = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for input holding only a brand key, cardId is still null here, so the elvis throws
    // the missing-property error; every other field that never appeared simply stays null.
    return CreditCard(
        id = cardId ?: throw JsonUtil.missingProperty("id", "id", reader),
        brand = brand,
        subBrand = subBrand,
        type = type,
        product = product,
        first1 = first1,
        last4 = last4,
        expMonth = expMonth,
        expYear = expYear,
        isExpired = isExpired,
        verificationValueRequired = verificationValueRequired,
        isLastUsed = isLastUsed
    )
  }

  override fun toJson(writer: JsonWriter, value: CreditCard?) {
    // A null card is refused rather than written; callers that need null output must wrap this
    // adapter with nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value.brand)
    writer.name("sub_brand")
    nullableStringAdapter.toJson(writer, value.subBrand)
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value.type)
    writer.name("product")
    nullableStringAdapter.toJson(writer, value.product)
    writer.name("first_1")
    nullableStringAdapter.toJson(writer, value.first1)
    writer.name("last_4")
    nullableStringAdapter.toJson(writer, value.last4)
    writer.name("exp_month")
    nullableIntAdapter.toJson(writer, value.expMonth)
    writer.name("exp_year")
    nullableIntAdapter.toJson(writer, value.expYear)
    writer.name("is_expired")
    nullableBooleanAdapter.toJson(writer, value.isExpired)
    writer.name("verification_value_required")
    nullableBooleanAdapter.toJson(writer, value.verificationValueRequired)
    writer.name("is_last_used")
    nullableBooleanAdapter.toJson(writer, value.isLastUsed)
    writer.endObject()
  }
}
