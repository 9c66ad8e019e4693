/*
 * Reads and writes UrlInfoRequest as a JSON object whose only known key is "url", handing the
 * value to a Uri adapter taken from Moshi. Unknown keys are skipped, and a missing or null url
 * yields a request with a null uri instead of an error.
 */
package by.dorrinix.sm.core.backend.entity.url

import android.net.Uri
import androidx.privacysandbox.ads.adservices.java.internal.concatWithCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UrlInfoRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlInfoRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    /**
     * Moshi will not build an adapter for platform classes such as android.net.Uri by reflection,
     * so one must be registered on this Moshi instance.
     */
    private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "uri")

    override fun fromJson(reader: JsonReader): UrlInfoRequest {
        var uri: Uri? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    uri = nullableUriAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UrlInfoRequest(
            uri = uri,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UrlInfoRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        // A null uri becomes JSON null only if the writer serializes nulls; otherwise the url key
        // is left out.
        nullableUriAdapter.toJson(writer, value.uri)
        writer.endObject()
    }

    override fun toString(): String = concatWithCapacity(36, "GeneratedJsonAdapter(UrlInfoRequest)")
}
