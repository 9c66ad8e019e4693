/*
 * Converts a Quantity to and from a JSON object whose only known key, "proposals", carries a
 * nullable integer stored as proposalsQty. fromJson skips any other keys, and toJson always writes
 * that one key.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuantityJsonAdapter(moshi: Moshi) : JsonAdapter<Quantity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("proposals")
    /**
     * The boxed Int type lets a JSON null become a null proposalsQty instead of raising an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "proposalsQty"
    )

    override fun fromJson(reader: JsonReader): Quantity {
        var _proposalsQty: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "proposals" key overwrites the earlier value, so the last one wins.
                // If the key never appears, the result stays null.
                0 -> _proposalsQty = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Quantity(
            proposalsQty = _proposalsQty
        )
    }

    override fun toJson(writer: JsonWriter, value_: Quantity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("proposals")
        nullableIntAdapter.toJson(writer, value_.proposalsQty)

        writer.endObject()
    }

    /**
     * The capacity of 30 equals the label's length: 20 characters for the prefix plus 10 for
     * "(Quantity)".
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Quantity)") }
}
