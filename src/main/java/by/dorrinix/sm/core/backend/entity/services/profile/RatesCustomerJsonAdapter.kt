/*
 * Reads and writes RatesCustomer as a one-key JSON object, using Moshi's Float adapter for the
 * value. Unknown keys are skipped, and the single field must be present and non-null.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import jsonsupport.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [RatesCustomer].
 */
public class RatesCustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RatesCustomer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customer")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "customer")

  /**
   * 35 is the exact length of the result: 21 for the prefix, 13 for RatesCustomer and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RatesCustomer").append(')') }

  public override fun fromJson(reader: JsonReader): RatesCustomer {
    var customer: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          customer = floatAdapter.fromJson(reader)
          // A customer key that is present but null fails here; a missing one fails after
          // endObject through missingProperty.
          if (customer == null) {
              throw JsonUtil.unexpectedNull("customer", "customer", reader)
            }
        }
      }
    }
    reader.endObject()
    val result = RatesCustomer(
        customer = customer ?: throw JsonUtil.missingProperty("customer",
            "customer", reader)
    )
    return result
  }

  /**
   * For a non-null value, writes an object holding exactly the customer key.
   */
  public override fun toJson(writer: JsonWriter, value_: RatesCustomer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("customer")
    this.floatAdapter.toJson(writer, value_.customer)
    writer.endObject()
  }
}
