/*
 * Converts PaymentItemDefault to and from JSON with Moshi and requires four of its six keys to be
 * present and non-null. fromJson reads keys in any order and decodes each with a delegate adapter
 * created once from the Moshi instance. A required key whose value is JSON null fails at once,
 * while a required key that never appears fails only after the whole object is read. "fields" and
 * "limits" stay optional.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class PaymentItemDefaultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentItemDefault>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title",
      "description", "is_preferred", "fields", "limits")

  private val paymentMethodTypeAdapter: JsonAdapter<PaymentMethodType> =
      moshi.adapter(PaymentMethodType::class.java, emptySet(), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * javaPrimitiveType yields an adapter for the primitive boolean, matching the non-null
   * isPreferred property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPreferred")

  /**
   * Decoding into Any gives Moshi's untyped form: maps, lists, strings, doubles, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "info")

  private val nullableLimitsAdapter: JsonAdapter<Limits?> = moshi.adapter(Limits::class.java,
      emptySet(), "limits")

  override fun fromJson(reader: JsonReader): PaymentItemDefault {
    var name: PaymentMethodType? = null
    var title: String? = null
    var description: String? = null
    var isPreferred: Boolean? = null
    var info: Any? = null
    var limits: Limits? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"name": null} throws here, naming both the Kotlin property and the JSON
        // key, before any later key is read.
        0 -> {
          name = paymentMethodTypeAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        3 -> {
          isPreferred = booleanAdapter.fromJson(reader)
          if (isPreferred == null) {
            throw Util.unexpectedNull("isPreferred", "is_preferred", reader)
          }
        }
        4 -> info = nullableAnyAdapter.fromJson(reader)
        5 -> limits = nullableLimitsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local variables are nullable so that absence can be detected; for example,
    // {"title":"T","description":"D","is_preferred":true} passes the loop but throws
    // missingProperty for name here.
    return PaymentItemDefault(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        isPreferred = isPreferred ?: throw Util.missingProperty("isPreferred", "is_preferred",
            reader),
        info = info,
        limits = limits,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentItemDefault?) {
    // value_ itself may not be null, but the four required properties need no check because their
    // types are non-null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    paymentMethodTypeAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("is_preferred")
    booleanAdapter.toJson(writer, value_.isPreferred)
    writer.name("fields")
    // info goes through the Any adapter, which writes out the maps, lists and primitives read
    // earlier as JSON.
    nullableAnyAdapter.toJson(writer, value_.info)
    writer.name("limits")
    nullableLimitsAdapter.toJson(writer, value_.limits)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaymentItemDefault").append(')') }
}
