/*
 * Converts Permissions to and from a JSON object with the single boolean key delete. Reading keeps
 * the value in a nullable local. A JSON null and a missing key can then be told apart, and each is
 * rejected with its own error. Writing always emits the key.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import json.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PermissionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Permissions>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "delete",
        )

    /**
     * Looked up for the primitive boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "delete",
        )

    override fun fromJson(reader: JsonReader): Permissions {
        var delete: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated delete key keeps its last value; any other key is skipped below.
                0 -> delete = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("delete", "delete", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing delete key fails only after the object has been closed.
        return Permissions(
            delete = delete ?: throw JsonUtil.missingProperty("delete", "delete", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Permissions?,
    ) {
        // Refuses a null value; writing an optional Permissions needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delete")
        booleanAdapter.toJson(writer, value.delete)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Permissions)"
}
