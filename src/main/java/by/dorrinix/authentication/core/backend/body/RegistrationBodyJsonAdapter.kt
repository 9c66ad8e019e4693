/*
 * Maps RegistrationBody to a JSON object with keys "email", "password" and "repeat_password", the
 * last matching the repeatPassword property. fromJson reads keys in any order into local slots and
 * ignores unknown keys. It rejects an explicit null at once and a missing key after the object
 * closes. toJson writes the three keys in fixed order.
 */
package by.dorrinix.authentication.core.backend.body

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegistrationBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationBody>() {
    /**
     * selectName returns 0, 1 or 2 in this listing order, and the when branches below depend on
     * it; reordering here without renumbering them would swap fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            """email""",
            """password""",
            """repeat_password""",
        )

    /**
     * One non-null string adapter serves all three fields, though it is labelled with the first
     * property name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    override fun fromJson(reader: JsonReader): RegistrationBody {
        var email1: String? = null
        var password1: String? = null
        var repeatPassword1: String? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so {"email":"a","email":"b"} yields email
        // b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email1 =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("email", "email", reader)
                }

                1 -> {
                    password1 =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("password", "password", reader)
                }

                2 -> {
                    repeatPassword1 =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("repeatPassword", "repeat_password", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The fields are checked in turn, so an object holding only a password fails on the
        // missing email first.
        return RegistrationBody(
            email = email1 ?: throw JsonUtil.missingProperty("email", "email", reader),
            password = password1 ?: throw JsonUtil.missingProperty("password", "password", reader),
            repeatPassword = repeatPassword1 ?: throw JsonUtil.missingProperty("repeatPassword", "repeat_password", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RegistrationBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("repeat_password")
        stringAdapter.toJson(writer, value.repeatPassword)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("RegistrationBody")
        append(')')
    }
}
