/*
 * Reads and writes RatingExecutor as a JSON object with the keys rates, votes and average_rate,
 * all of them optional. The nested rates object goes through the adapter Moshi returns for
 * RatesExecutor. votes and averageRate use boxed Int and Float adapters, so null is allowed. No
 * field is checked for presence, and absent keys become null properties.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class RatingExecutorJsonAdapter(moshi: Moshi) : JsonAdapter<RatingExecutor>() {
    /**
     * Indices 0, 1 and 2 from selectName follow this order and must stay in step with the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rates", "votes", "average_rate")

    private val nullableRatesExecutorAdapter: JsonAdapter<RatesExecutor?> = moshi.adapter(RatesExecutor::class.java,
        emptySet<Annotation>(), "rates")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet<Annotation>(), "votes")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet<Annotation>(), "averageRate")

    override fun fromJson(reader: JsonReader): RatingExecutor {
        reader.beginObject()
        var rates: RatesExecutor? = null
        var votes: Int? = null
        var averageRate: Float? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values; a key seen twice keeps its last
            // value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rates = this.nullableRatesExecutorAdapter.fromJson(reader)
                1 -> votes = this.nullableIntAdapter.fromJson(reader)
                2 -> averageRate = this.nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RatingExecutor(
            rates = rates,
            votes = votes,
            averageRate = averageRate
        )
    }

    /**
     * Rejects a null RatingExecutor, then always writes all three keys, passing null fields to
     * their adapters.
     */
    override fun toJson(writer: JsonWriter, value: RatingExecutor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rates")
        this.nullableRatesExecutorAdapter.toJson(writer, value.rates)
        writer.name("votes")
        this.nullableIntAdapter.toJson(writer, value.votes)
        writer.name("average_rate")
        this.nullableFloatAdapter.toJson(writer, value.averageRate)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RatingExecutor").append(')')
    }
}
