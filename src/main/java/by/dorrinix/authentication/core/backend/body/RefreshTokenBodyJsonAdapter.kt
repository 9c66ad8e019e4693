/*
 * Converts a RefreshTokenBody to and from a JSON object whose single key "token" carries the
 * refreshToken string. Reading walks the object once, keeps the last token value seen, skips other
 * keys, and fails if the token is null or absent. Writing emits just that one key.
 */
package by.dorrinix.authentication.core.backend.body

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RefreshTokenBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshTokenBody>() {
    /**
     * selectName returns index 0 for "token" and -1 for any other name, which is what the when
     * branches below match on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            """token""",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "refreshToken",
        )

    override fun fromJson(reader: JsonReader): RefreshTokenBody {
        var refreshToken1: String? = null

        // An empty object {} leaves refreshToken1 null, so the missingProperty exception is thrown
        // only after endObject.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    refreshToken1 =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("refreshToken", "token", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit "token": null has already failed inside the loop, so a null reaching this
        // point means the key never appeared.
        return RefreshTokenBody(
            refreshToken = refreshToken1 ?: throw JsonUtil.missingProperty("refreshToken", "token", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RefreshTokenBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    /**
     * Capacity 38 is exactly the label length: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("RefreshTokenBody")
        append(')')
    }
}
