/*
 * Converts RatesExecutor to and from a JSON object with the keys politeness, punctuality and
 * quality. The constructor takes a Moshi instance and fetches one boxed-Float adapter, which then
 * handles all three values in both directions, so each of them may be null.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class RatesExecutorJsonAdapter(moshi: Moshi) : JsonAdapter<RatesExecutor>() {
    /**
     * Key order fixes the indices selectName returns, politeness 0, punctuality 1 and quality 2,
     * and must stay in step with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("politeness", "punctuality", "quality")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet<Annotation>(), "politeness")

    override fun fromJson(reader: JsonReader): RatesExecutor {
        reader.beginObject()
        var politeness: Float? = null
        var punctuality: Float? = null
        var quality: Float? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values; a missing key
            // leaves its variable null, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> politeness = nullableFloatAdapter.fromJson(reader)
                1 -> punctuality = nullableFloatAdapter.fromJson(reader)
                2 -> quality = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RatesExecutor(
            politeness = politeness,
            punctuality = punctuality,
            quality = quality
        )
    }

    /**
     * Rejects a null RatesExecutor with NullPointerException, then writes all three keys every
     * time, handing null fields to the Float adapter.
     */
    override fun toJson(writer: JsonWriter, value: RatesExecutor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("politeness")
        nullableFloatAdapter.toJson(writer, value.politeness)
        writer.name("punctuality")
        nullableFloatAdapter.toJson(writer, value.punctuality)
        writer.name("quality")
        nullableFloatAdapter.toJson(writer, value.quality)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RatesExecutor").append(')')
    }
}
