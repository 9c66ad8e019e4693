/*
 * Reads and writes OrderRequest as a JSON object with the keys subscriptions and payment_method,
 * using a List<Long> adapter and a String adapter taken from the given Moshi. fromJson uses a bit
 * mask to record whether payment_method appeared, so an absent key falls back to the class default
 * instead of failing. toJson always writes both keys, in that order.
 */
package by.dorrinix.payment.core.entity.subscriptions.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OrderRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptions",
      "payment_method")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "subscriptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentMethod")

  @Volatile
  private var constructorRef: Constructor<OrderRequest>? = null

  override fun fromJson(reader: JsonReader): OrderRequest {
    var result: OrderRequest? = null
    reader.beginObject()
    var subscriptions: List<Long>? = null
    var paymentMethod: String? = null
    // All bits set means every defaulted parameter still needs its default; bit 1 stands for
    // paymentMethod.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> subscriptions = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subscriptions", "subscriptions", reader)
        1 -> {
          paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentMethod", "payment_method", reader)
          // Clearing bit 1 marks paymentMethod as supplied, so mask0 becomes 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // With the payment method present, the plain constructor works. For {"subscriptions":[1,2]}
    // the mask stays -1 and the else branch runs, so the default card applies.
    if (mask0 == 0xfffffffd.toInt()) {
      result = OrderRequest(
        subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions",
            reader),
        paymentMethod = paymentMethod!!
      )
    } else {
      // This defaults constructor takes the mask and a marker. It is looked up once and reused; a
      // concurrent first call at most repeats the lookup.
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?: OrderRequest::class.java.getDeclaredConstructor(List::class.java, String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      result = localConstructor.newInstance(
          subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader),
      paymentMethod,
      mask0,
      null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: OrderRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptions")
    listOfLongAdapter.toJson(writer, value.subscriptions)
    writer.name("payment_method")
    stringAdapter.toJson(writer, value.paymentMethod)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OrderRequest").append(')') }
}
