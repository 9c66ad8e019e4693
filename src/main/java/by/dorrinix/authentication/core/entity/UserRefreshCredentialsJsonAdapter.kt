/*
 * Converts a JSON object with access_token and expires_in keys into a UserRefreshCredentials, and
 * back again. fromJson reads the object one key at a time and keeps the latest value for each
 * known key. It builds the credentials only after the whole object has been read. toJson writes
 * both keys in a fixed order. Both fields are required, and a JSON null fails with a different
 * error than a missing key.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonUtil
import java.util.Date

class UserRefreshCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<UserRefreshCredentials>() {
    /**
     * Names are matched by position: index 0 is access_token and index 1 is expires_in. The when
     * branches in fromJson depend on this numbering, so reordering this list means reordering
     * those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("access_token", "expires_in"))
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * The JSON form of expires_in is whatever the Date adapter in the passed Moshi reads and
     * writes. The last argument only labels lookup errors.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "expiresIn")
    override fun toString(): String = "GeneratedJsonAdapter(UserRefreshCredentials)"

    override fun fromJson(reader: JsonReader): UserRefreshCredentials {
        var accessToken: String? = null
        var expiresIn: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value, so
            // {"access_token":"a","access_token":"b"} keeps "b".
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means an unknown key. Both its name and its value must be
                    // consumed, or the reader would be left on that value instead of on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("accessToken", "access_token", reader)
                1 -> expiresIn = dateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("expiresIn", "expires_in", reader)
            }
        }
        reader.endObject()
        // The required-key checks run after endObject. An object without expires_in fails here
        // with missingProperty, while an explicit "expires_in": null has already failed inside the
        // loop with unexpectedNull.
        return UserRefreshCredentials(accessToken ?: throw JsonUtil.missingProperty("accessToken", "access_token", reader), expiresIn
                ?: throw JsonUtil.missingProperty("expiresIn", "expires_in", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UserRefreshCredentials?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        this.stringAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_in")
        this.dateAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }
}
