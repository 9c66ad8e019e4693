/*
 * Converts JSON with optional items and discounts arrays to ProposalPrices and back. Neither key
 * is required: an absent key and an explicit null both leave that list null, and no missing or
 * null checks are made. The elements of each list are converted by the adapters Moshi resolves for
 * RespondSectionBalance and Discount.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionBalance
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ProposalPricesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProposalPrices>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "discounts")

  /**
   * The element type is passed through newParameterizedType so that Moshi can build a list adapter
   * that reads each entry as a RespondSectionBalance.
   */
  private val nullableListOfRespondSectionBalanceAdapter:
      JsonAdapter<List<RespondSectionBalance>?> =
      moshi.adapter<List<RespondSectionBalance>?>(Types.newParameterizedType(List::class.java,
      RespondSectionBalance::class.java), emptySet(), "items")

  private val nullableListOfDiscountAdapter: JsonAdapter<List<Discount>?> =
      moshi.adapter<List<Discount>?>(Types.newParameterizedType(List::class.java, Discount::class.java),
      emptySet(), "discounts")

  public override fun fromJson(reader: JsonReader): ProposalPrices? {
    var items: List<RespondSectionBalance>? = null
    var discounts: List<Discount>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A later duplicate items key replaces the earlier list instead of merging with it.
        0 -> items = this.nullableListOfRespondSectionBalanceAdapter.fromJson(reader)
        1 -> discounts = this.nullableListOfDiscountAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProposalPrices(
        items = items,
        discounts = discounts
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProposalPrices?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written. A null list goes out as a JSON null only when the writer
    // serializes nulls; otherwise the key is dropped from the output.
    writer.beginObject()
    writer.name("items")
    this.nullableListOfRespondSectionBalanceAdapter.toJson(writer, value_.items)
    writer.name("discounts")
    this.nullableListOfDiscountAdapter.toJson(writer, value_.discounts)
    writer.endObject()
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(ProposalPrices)"
  }
}
