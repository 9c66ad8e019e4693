/*
 * Reads and writes LegalInfo for Moshi, matching the three keys in options by index. unp goes
 * through a non-null String delegate and is the only checked property, while name and display_name
 * share a nullable delegate and stay null when absent. Unknown keys are skipped.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import util.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LegalInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unp", "name", "display_name")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "unp")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): LegalInfo {
        reader.beginObject()
        // unp is nullable here only so that its absence can be detected once the object is closed.
        var unp: String? = null
        var name: String? = null
        var displayName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for unp stops parsing at once with the error JsonUtil.unexpectedNull
                // builds, naming both the property and its key, before later keys are read.
                0 -> unp = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("unp", "unp", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> displayName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing unp is reported only after endObject, through JsonUtil.missingProperty, so the
        // whole object has been consumed first.
        return LegalInfo(
                unp = unp ?: throw JsonUtil.missingProperty("unp", "unp", reader),
                name = name,
                displayName = displayName
        )
    }

    /**
     * On write only unp is certain to be non-null; name and display_name pass through as null when
     * unset.
     */
    override fun toJson(writer: JsonWriter, value_: LegalInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unp")
        stringAdapter.toJson(writer, value_.unp)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }

    override fun toString(): String {
        // The 31 is only the builder's starting capacity and equals the label's length.
        return buildString(31) { append("GeneratedJsonAdapter(LegalInfo)") }
    }
}
