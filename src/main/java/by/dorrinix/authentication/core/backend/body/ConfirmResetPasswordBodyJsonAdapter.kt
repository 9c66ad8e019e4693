/*
 * Reads and writes ConfirmResetPasswordBody as a JSON object keyed key, password and
 * repeat_password. fromJson collects each field into a nullable local while scanning the object,
 * then checks the required ones once the object is closed. toJson emits all three names in a fixed
 * order.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConfirmResetPasswordBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfirmResetPasswordBody>() {

    /**
     * Positions here are the indexes the when in fromJson matches: 0 is key, 1 is password and 2
     * is repeat_password.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "password",
        "repeat_password",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "password",
    )

    @Suppress("NullableProblems")
    override fun toString(): String = "GeneratedJsonAdapter(ConfirmResetPasswordBody)"

    override fun fromJson(reader: JsonReader): ConfirmResetPasswordBody {
        var key: String? = null
        var password: String? = null
        var repeatPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // key accepts a JSON null and absence alike; both leave it null.
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                // The error names both the property repeatPassword and its JSON name
                // repeat_password.
                2 -> repeatPassword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("repeatPassword", "repeat_password", reader)
                -1 -> reader.skipName()
                    .also {
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Only password and repeat_password are mandatory. {"password":"a"} fails here on
        // repeat_password, while a missing key is accepted.
        return ConfirmResetPasswordBody(
            key = key,
            password = password ?: throw Util.missingProperty("password", "password", reader),
            repeatPassword = repeatPassword
                ?: throw Util.missingProperty("repeatPassword", "repeat_password", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfirmResetPasswordBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        // A null key goes through the writer's null handling, and Moshi drops both the name and
        // the value unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("repeat_password")
        stringAdapter.toJson(writer, value_.repeatPassword)
        writer.endObject()
    }
}
