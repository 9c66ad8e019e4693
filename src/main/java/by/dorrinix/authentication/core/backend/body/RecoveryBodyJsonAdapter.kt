/*
 * Converts RecoveryBody to and from a JSON object containing a login string. fromJson collects
 * login while skipping other names and validates it once the object closes. toJson writes only
 * login.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecoveryBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecoveryBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "login",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "login",
    )

    @Suppress("NullableProblems")
    override fun toString(): String = "GeneratedJsonAdapter(RecoveryBody)"

    override fun fromJson(reader: JsonReader): RecoveryBody {
        var login: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for login throws at once rather than falling through to the
                // missing-property check.
                0 -> login = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("login", "login", reader)
                -1 -> reader.skipName()
                    .also {
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // An object such as {"email":"x"} reaches here with login still null and fails as missing.
        return RecoveryBody(
            login = login ?: throw Util.missingProperty("login", "login", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecoveryBody?) {
        // Nulls must be handled by a nullSafe() wrapper; this check rejects them before anything
        // is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login")
        stringAdapter.toJson(writer, value_.login)
        writer.endObject()
    }
}
