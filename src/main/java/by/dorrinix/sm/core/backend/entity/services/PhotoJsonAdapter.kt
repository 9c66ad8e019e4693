/*
 * Converts Photo to and from a JSON object. fromJson reads keys in any order and skips unknown
 * ones. Only original must be present and non-null; the three sized keys may be absent or null and
 * are then left null. toJson writes all four names in a fixed order and passes null variants to
 * the nullable adapter. Turning strings into Uri values is left to the adapters that Moshi
 * supplies for Uri.
 */
package by.dorrinix.sm.core.backend.entity.services

import util.JsonUtil

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PhotoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Photo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("original", "280x280", "640x320", "2100x1200")

    /**
     * Both Uri adapters come from the same Moshi lookup. What makes original required is the null
     * checks in fromJson, not the adapter itself.
     */
    private val uriAdapter: JsonAdapter<Uri> =
        moshi.adapter(Uri::class.java, emptySet(), "originalUrl")

    private val nullableUriAdapter: JsonAdapter<Uri?> =
        moshi.adapter(Uri::class.java, emptySet(), "p280x280Url")


    override fun fromJson(reader: JsonReader): Photo? {
        reader.beginObject()
        var originalUrl: Uri? = null
        var p280x280Url: Uri? = null
        var p640x320: Uri? = null
        var p2100x1200Url: Uri? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null value under original is rejected as soon as it is read.
                    originalUrl = uriAdapter.fromJson(reader)
                    if (originalUrl == null) {
                        throw JsonUtil.unexpectedNull(
                            "originalUrl",
                            "original",
                            reader
                        )
                    }
                }

                // Sized variants accept null or absence without error, and a repeated key keeps
                // the last value read.
                1 -> p280x280Url =
                    nullableUriAdapter.fromJson(reader)

                2 -> p640x320 =
                    nullableUriAdapter.fromJson(reader)

                3 -> p2100x1200Url =
                    nullableUriAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Only original is checked here. For example, {"280x280":"u"} fails, while
        // {"original":"u"} gives a Photo whose three variants are null.
        if (originalUrl == null) {
            throw JsonUtil.missingProperty("originalUrl", "original", reader)
        }

        return Photo(
            originalUrl = originalUrl,
            p280x280Url = p280x280Url,
            p640x320 = p640x320,
            p2100x1200Url = p2100x1200Url
        )
    }

    override fun toJson(writer: JsonWriter, value_: Photo?) {
        // A null Photo is refused; callers need a nullSafe wrapper to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("original")
        uriAdapter.toJson(writer, value_.originalUrl)
        writer.name("280x280")
        nullableUriAdapter.toJson(writer, value_.p280x280Url)
        writer.name("640x320")
        nullableUriAdapter.toJson(writer, value_.p640x320)
        writer.name("2100x1200")
        nullableUriAdapter.toJson(writer, value_.p2100x1200Url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Photo")
            append(')')
        }
    }
}
