/*
 * Converts SectionBalance to and from a JSON object with two required integers, "free" and "paid",
 * sharing one Int adapter for both. fromJson accepts the keys in any order, skips unknown ones,
 * and throws missingProperty if either key is absent. toJson always writes free before paid.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import json.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SectionBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<SectionBalance>() {
    private val options: JsonReader.Options = JsonReader.Options.of("free", "paid")
    
    /**
     * A single primitive int adapter serves both fields because they have the same type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "free"
    )

    override fun fromJson(reader: JsonReader): SectionBalance {
        var _free: Int? = null
        var _paid: Int? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _free = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "free",
                    "free",
                    reader
                )
                // Example: {"paid":3,"free":0,"x":1} gives free 0 and paid 3, with "x" skipped by
                // the -1 branch.
                1 -> _paid = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "paid",
                    "paid",
                    reader
                )
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Example: {"free":2} passes the loop but throws missingProperty for paid here.
        return SectionBalance(
            free = _free ?: throw JsonUtil.missingProperty("free", "free", reader),
            paid = _paid ?: throw JsonUtil.missingProperty("paid", "paid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SectionBalance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("free")
        intAdapter.toJson(
            writer,
            value_.free
        )
        writer.name("paid")
        intAdapter.toJson(
            writer,
            value_.paid
        )
        writer.endObject()
    }

    /**
     * The capacity of 36 equals the label's length: 20 for the prefix plus 16 for
     * "(SectionBalance)".
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(SectionBalance)") }
}
