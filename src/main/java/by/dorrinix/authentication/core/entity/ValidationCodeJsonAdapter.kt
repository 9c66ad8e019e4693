/*
 * Converts the id / attempts / interval JSON object to ValidationCode and back, with every field
 * optional. fromJson walks the object, skips unknown keys and lets repeated keys overwrite earlier
 * ones, then builds the result after endObject. toJson writes the three keys in a fixed order, and
 * null values follow the writer's null handling.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidationCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationCode>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("id", "attempts", "interval"))
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One boxed Int adapter reads both attempts and interval. A JSON null gives null, while a
     * number such as 2.5, or one beyond the Int range, is rejected by the reader.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "attempts")
    override fun toString(): String = "GeneratedJsonAdapter(ValidationCode)"

    override fun fromJson(reader: JsonReader): ValidationCode {
        var id: String? = null
        var attempts: Int? = null
        var interval: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> attempts = nullableIntAdapter.fromJson(reader)
                2 -> interval = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"id":"x","extra":true}, the extra key is skipped and the result is
        // ValidationCode("x", null, null).
        return ValidationCode(id, attempts, interval)
    }

    override fun toJson(writer: JsonWriter, value_: ValidationCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("attempts")
        this.nullableIntAdapter.toJson(writer, value_.attempts)
        writer.name("interval")
        this.nullableIntAdapter.toJson(writer, value_.interval)
        writer.endObject()
    }
}
