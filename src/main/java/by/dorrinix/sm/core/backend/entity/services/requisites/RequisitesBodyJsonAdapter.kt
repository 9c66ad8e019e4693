/*
 * Converts RequisitesBody to and from a JSON object with the keys address, iban and bic. Reading
 * walks the object once. It matches each name against a prebuilt option table and keeps values in
 * locals, so key order does not matter. The object is built only after the closing brace. Writing
 * emits all three keys in a fixed order through two delegate adapters taken from the Moshi
 * instance at construction.
 */
package by.dorrinix.sm.core.backend.entity.services.requisites

import json.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequisitesBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequisitesBody>() {
    /**
     * The position of each name here is the number fromJson switches on, so reordering the names
     * means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "address",
            "iban",
            "bic",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "address",
        )

    /**
     * The same adapter serves both iban and bic; the third argument only labels the field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "iban",
        )

    override fun fromJson(reader: JsonReader): RequisitesBody {
        var address: String? = null
        var iban: String? = null
        var bic: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for address is rejected at once; for a repeated key the last value
                // wins.
                0 -> address = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("address", "address", reader)
                1 -> iban = nullableStringAdapter.fromJson(reader)
                2 -> bic = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed together with its value so the reader stays at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing address fails only after the whole object has been read; iban and bic become
        // null whether they are absent or explicitly null.
        return RequisitesBody(
            address = address ?: throw JsonUtil.missingProperty("address", "address", reader),
            iban = iban,
            bic = bic,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RequisitesBody?,
    ) {
        // The parameter is nullable because of the base class, but this adapter refuses null;
        // callers writing optional values must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("iban")
        // A null iban or bic is written as JSON null; whether its key appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.iban)
        writer.name("bic")
        nullableStringAdapter.toJson(writer, value.bic)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequisitesBody)"
}
