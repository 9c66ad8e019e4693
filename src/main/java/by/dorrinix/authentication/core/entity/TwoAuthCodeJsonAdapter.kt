/*
 * Converts TwoAuthCode to and from a JSON object keyed type, tries, interval and phone. Reading
 * goes through the members, matches each key to the option table by index and hands the value to a
 * boxed Int or a nullable String adapter. Writing emits the keys in a fixed order. Every property
 * is nullable, so no key is required and fromJson accepts a missing one.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class TwoAuthCodeJsonAdapter(moshi: Moshi) : JsonAdapter<TwoAuthCode>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "tries", "interval", "phone")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The boxed Integer type lets a JSON null read as null, where a primitive int adapter would
     * throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "tries")

    override fun fromJson(reader: JsonReader): TwoAuthCode {
        var type: String? = null
        var tries: Int? = null
        var interval: Int? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                // The Int adapter rejects a value with a fraction, such as 2.5, by throwing from
                // the reader.
                1 -> tries = nullableIntAdapter.fromJson(reader)
                2 -> interval = nullableIntAdapter.fromJson(reader)
                3 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The named arguments send the local variable type to codeType.
        return TwoAuthCode(
            codeType = type,
            tries = tries,
            interval = interval,
            phone = phone,
        )
    }

    override fun toJson(writer: JsonWriter, value: TwoAuthCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.codeType)
        writer.name("tries")
        nullableIntAdapter.toJson(writer, value.tries)
        writer.name("interval")
        nullableIntAdapter.toJson(writer, value.interval)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TwoAuthCode)"
    }
}
