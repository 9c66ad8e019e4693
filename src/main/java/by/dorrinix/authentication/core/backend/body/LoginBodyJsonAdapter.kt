/*
 * Reads and writes LoginBody as a JSON object with login and password strings. fromJson gathers
 * both into nullable locals while skipping unknown names, then requires each to be present before
 * building the body. toJson writes login first, then password.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LoginBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "login",
        "password",
    )

    /**
     * One non-null String adapter serves both fields; its lookup label says login, but it is
     * applied to password as well.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "login",
    )

    @Suppress("NullableProblems")
    override fun toString(): String = "GeneratedJsonAdapter(LoginBody)"

    override fun fromJson(reader: JsonReader): LoginBody {
        var login: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws at once, before the object is
                // finished.
                0 -> login = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("login", "login", reader)
                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                -1 -> reader.skipName()
                    .also {
                        // Skips the value of an unrecognized name so the reader is positioned on
                        // the next name.
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // The checks run in order, so {} reports login as missing, not password.
        return LoginBody(
            login = login ?: throw Util.missingProperty("login", "login", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login")
        stringAdapter.toJson(writer, value_.login)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
