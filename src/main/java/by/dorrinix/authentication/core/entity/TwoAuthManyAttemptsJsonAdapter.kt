/*
 * Converts TwoAuthManyAttempts to and from a JSON object keyed type, tries, timeout and phone.
 * Unlike the other adapters it enforces a non-null property. It reads type through a non-null
 * String adapter and checks it twice: once when its value is null, and again after the loop in
 * case the key never appeared. The other three fields stay optional, and unknown keys are skipped.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class TwoAuthManyAttemptsJsonAdapter(moshi: Moshi) : JsonAdapter<TwoAuthManyAttempts>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "tries", "timeout", "phone")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "tries")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): TwoAuthManyAttempts {
        var type: String? = null
        var tries: Int? = null
        var timeout: Int? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "type": null throws a JsonDataException that names the key and the
                // reader's path, instead of leaving type unset.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> tries = nullableIntAdapter.fromJson(reader)
                2 -> timeout = nullableIntAdapter.fromJson(reader)
                3 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // At this point type is null only if the key was missing. {"tries":3} throws the
        // missing-property error, while {"type":"x"} yields tries, timeout and phone all null.
        return TwoAuthManyAttempts(
            attemptType = type ?: throw Util.missingProperty("type", "type", reader),
            tries = tries,
            timeout = timeout,
            phone = phone,
        )
    }

    override fun toJson(writer: JsonWriter, value: TwoAuthManyAttempts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        // attemptType is non-null, so type is always written, even when the writer skips nulls.
        stringAdapter.toJson(writer, value.attemptType)
        writer.name("tries")
        nullableIntAdapter.toJson(writer, value.tries)
        writer.name("timeout")
        nullableIntAdapter.toJson(writer, value.timeout)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TwoAuthManyAttempts)"
    }
}
