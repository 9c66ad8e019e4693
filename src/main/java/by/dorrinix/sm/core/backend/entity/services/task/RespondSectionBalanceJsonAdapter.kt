/*
 * Reads and writes RespondSectionBalance as a JSON object with keys "balance", "price",
 * "permissions" and "section", handing each value to a nested adapter taken from the given Moshi
 * instance. fromJson gathers the fields in any order into local nullable variables. It builds the
 * object only after the closing brace, so required fields are checked once the whole object has
 * been read. toJson writes the four keys in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import json.JsonUtil
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice
import by.dorrinix.sm.core.backend.entity.services.section.Section
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RespondSectionBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<RespondSectionBalance>() {
    /**
     * The position in this list is the index that selectName returns, so branches 0 to 3 in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance", "price", "permissions", "section")
    
    private val sectionBalanceAdapter: JsonAdapter<SectionBalance> = moshi.adapter(
        SectionBalance::class.java,
        emptySet(),
        "balance"
    )
    
    private val nullableJsonPriceAdapter: JsonAdapter<JsonPrice?> = moshi.adapter(
        JsonPrice::class.java,
        emptySet(),
        "price"
    )
    
    private val respondSectionPermissionsAdapter: JsonAdapter<RespondSectionPermissions> = moshi.adapter(
        RespondSectionPermissions::class.java,
        emptySet(),
        "permissions"
    )
    
    private val nullableSectionAdapter: JsonAdapter<Section?> = moshi.adapter(
        Section::class.java,
        emptySet(),
        "section"
    )

    override fun fromJson(reader: JsonReader): RespondSectionBalance {
        var _balance: SectionBalance? = null
        var _price: JsonPrice? = null
        var _permissions: RespondSectionPermissions? = null
        var _section: Section? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // an absent key is caught later by missingProperty.
                0 -> _balance = sectionBalanceAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "balance",
                    "balance",
                    reader
                )
                
                // Price and section may be null or absent; either way the field ends up null.
                1 -> _price = nullableJsonPriceAdapter.fromJson(reader)
                2 -> _permissions = respondSectionPermissionsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "permissions",
                    "permissions",
                    reader
                )
                
                3 -> _section = nullableSectionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Example: {"balance":{...},"permissions":{...}} yields a null price and section, while
        // leaving out "permissions" throws missingProperty for it.
        return RespondSectionBalance(
            balance = _balance ?: throw JsonUtil.missingProperty("balance", "balance", reader),
            price = _price,
            permissions = _permissions ?: throw JsonUtil.missingProperty(
                "permissions",
                "permissions",
                reader
            ),
            section = _section
        )
    }

    override fun toJson(writer: JsonWriter, value_: RespondSectionBalance?) {
        // A null here is rejected outright, so callers that may hold a null value must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        
        writer.name("balance")
        sectionBalanceAdapter.toJson(
            writer,
            value_.balance
        )
        
        // Whether a null price appears as a JSON null or is left out depends on the nested adapter
        // and the writer's serializeNulls setting.
        writer.name("price")
        nullableJsonPriceAdapter.toJson(
            writer,
            value_.price
        )
        
        writer.name("permissions")
        respondSectionPermissionsAdapter.toJson(
            writer,
            value_.permissions
        )
        
        writer.name("section")
        nullableSectionAdapter.toJson(
            writer,
            value_.section
        )
        writer.endObject()
    }

    /**
     * The capacity of 43 equals the label's length: 20 characters for the prefix plus 23 for
     * "(RespondSectionBalance)".
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(RespondSectionBalance)") }
}
