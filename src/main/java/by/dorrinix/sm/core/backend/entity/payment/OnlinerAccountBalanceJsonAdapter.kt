/*
 * Reads and writes OnlinerAccountBalance as a JSON object with the single key "balance", handing
 * the value to Moshi's JsonPrice adapter. Both adapters are built once in the constructor from the
 * given Moshi and reused for each call. Reading tolerates missing and unknown keys, while writing
 * refuses a null top-level value.
 */
package by.dorrinix.sm.core.backend.entity.payment

import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnlinerAccountBalanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlinerAccountBalance>() {
    /**
     * Capacity 43 is the exact length of the result: a 21-character prefix, the 21-character type
     * name and one closing parenthesis.
     */
    public override fun toString(): String =
            buildString(43) {
                append("GeneratedJsonAdapter(").append("OnlinerAccountBalance").append(')')
            }

    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val nullableJsonPriceAdapter: JsonAdapter<JsonPrice?> = moshi.adapter<JsonPrice?>(
        JsonPrice::class.java, emptySet(), "balance"
    )

    public override fun fromJson(reader: JsonReader): OnlinerAccountBalance {
        var balance: JsonPrice? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> balance = nullableJsonPriceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OnlinerAccountBalance(
            balance = balance
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OnlinerAccountBalance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        nullableJsonPriceAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }
}
