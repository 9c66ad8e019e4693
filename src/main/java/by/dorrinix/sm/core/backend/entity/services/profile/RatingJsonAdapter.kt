/*
 * Reads and writes Rating as a JSON object with the optional keys customer and executor, handing
 * each to the adapter Moshi returns for RatingCustomer or RatingExecutor. Missing and unknown keys
 * are tolerated, so an empty object yields Rating(null, null).
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class RatingJsonAdapter(moshi: Moshi) : JsonAdapter<Rating>() {
    private val options: JsonReader.Options = JsonReader.Options.of("customer", "executor")

    /**
     * The JSON key customer fills the property ratingCustomer, so the name passed here is the
     * Kotlin property rather than the JSON key.
     */
    private val nullableRatingCustomerAdapter: JsonAdapter<RatingCustomer?> = moshi.adapter(RatingCustomer::class.java,
        emptySet<Annotation>(), "ratingCustomer")

    private val nullableRatingExecutorAdapter: JsonAdapter<RatingExecutor?> = moshi.adapter(RatingExecutor::class.java,
        emptySet<Annotation>(), "executor")

    override fun fromJson(reader: JsonReader): Rating {
        reader.beginObject()
        var customer: RatingCustomer? = null
        var executor: RatingExecutor? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; for a repeated key, the last
            // value read wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> customer = this.nullableRatingCustomerAdapter.fromJson(reader)
                1 -> executor = this.nullableRatingExecutorAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional, customer first and executor second, matching the Rating
        // constructor.
        return Rating(customer, executor)
    }

    /**
     * Rejects a null Rating, then writes both keys even when either side is null.
     */
    override fun toJson(writer: JsonWriter, value: Rating?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer")
        this.nullableRatingCustomerAdapter.toJson(writer, value.ratingCustomer)
        writer.name("executor")
        this.nullableRatingExecutorAdapter.toJson(writer, value.executor)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Rating").append(')')
    }
}
