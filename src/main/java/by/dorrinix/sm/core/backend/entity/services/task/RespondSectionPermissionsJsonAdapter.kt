/*
 * Maps RespondSectionPermissions to a JSON object holding one boolean under "buy". fromJson
 * ignores other keys and requires "buy": it throws unexpectedNull for an explicit null and
 * missingProperty when the key is absent.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import json.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RespondSectionPermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<RespondSectionPermissions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buy")
    
    /**
     * The !! holds because Boolean::class.javaPrimitiveType is non-null for Kotlin's Boolean, so
     * this is the primitive boolean adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "buyPermission"
    )

    override fun fromJson(reader: JsonReader): RespondSectionPermissions {
        var _buyPermission: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both error calls carry the property name buyPermission and the JSON key buy. A
                // repeated "buy" key overwrites the earlier value.
                0 -> _buyPermission = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "buyPermission",
                    "buy",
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
        return RespondSectionPermissions(
            buyPermission = _buyPermission ?: throw JsonUtil.missingProperty(
                "buyPermission",
                "buy",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RespondSectionPermissions?) {
        // Null is rejected; wrap this adapter with nullSafe() where a null value must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buy")
        booleanAdapter.toJson(writer, value_.buyPermission)
        writer.endObject()
    }

    /**
     * The capacity of 47 matches the label: 20 characters of prefix plus 27 for
     * "(RespondSectionPermissions)".
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(RespondSectionPermissions)") }
}
