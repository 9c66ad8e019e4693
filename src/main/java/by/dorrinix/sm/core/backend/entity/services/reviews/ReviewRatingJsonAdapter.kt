/*
 * Reads and writes a ReviewRating as a JSON object with four float scores, each of which may be
 * missing or null. Unlike the other adapters here, fromJson has no required-field checks, so an
 * empty object {} yields a ReviewRating with all four values null. Unknown keys are skipped, and a
 * repeated key overwrites the earlier value.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReviewRatingJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewRating>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "politeness",
        "punctuality",
        "quality",
        "customer",
    )

    /**
     * javaObjectType requests the boxed java.lang.Float type instead of primitive float, matching
     * the Float? declaration that this one adapter serves for all four scores.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType, emptySet(), "politeness"
    )

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(ReviewRating)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ReviewRating").append(')')
    }

    override fun fromJson(reader: JsonReader): ReviewRating {
        var politeness: Float? = null
        var punctuality: Float? = null
        var quality: Float? = null
        var customer: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> politeness = nullableFloatAdapter.fromJson(reader)
                1 -> punctuality = nullableFloatAdapter.fromJson(reader)
                2 -> quality = nullableFloatAdapter.fromJson(reader)
                3 -> customer = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional in constructor order: politeness, punctuality, quality,
        // customer. Because all four share one type, swapping two of them would mislabel scores
        // with no compile error.
        return ReviewRating(
            politeness,
            punctuality,
            quality,
            customer,
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewRating?) {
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
        writer.name("customer")
        nullableFloatAdapter.toJson(writer, value.customer)
        writer.endObject()
    }
}
