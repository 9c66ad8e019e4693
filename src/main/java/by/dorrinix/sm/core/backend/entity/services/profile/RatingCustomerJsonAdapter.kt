/*
 * Reads and writes RatingCustomer as a JSON object, requiring rates, votes and average_rate to be
 * present and non-null while stars may be absent or null. Each field gets its own Moshi adapter,
 * fetched once in the constructor. fromJson fails at once on an explicit null inside the loop and
 * checks for absent keys only after endObject. toJson writes all four keys in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

@Suppress("unused")
class RatingCustomerJsonAdapter(moshi: Moshi) : JsonAdapter<RatingCustomer>() {
    /**
     * selectName returns indices 0 to 3 in this order, so the key average_rate is index 2 and
     * feeds averageRate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rates", "votes", "average_rate", "stars")

    private val ratesCustomerAdapter: JsonAdapter<RatesCustomer> = moshi.adapter(RatesCustomer::class.java,
        emptySet<Annotation>(), "rates")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "votes")

    /**
     * Float::class.java is the primitive float type, unlike the boxed javaObjectType used where
     * null is allowed.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet<Annotation>(),
        "averageRate")

    private val nullableStarsAdapter: JsonAdapter<Stars?> = moshi.adapter(Stars::class.java,
        emptySet<Annotation>(), "stars")

    override fun fromJson(reader: JsonReader): RatingCustomer {
        reader.beginObject()
        var rates: RatesCustomer? = null
        var votes: Int? = null
        var averageRate: Float? = null
        var stars: Stars? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rates = this.ratesCustomerAdapter.fromJson(reader)
                    // An explicit JSON null for a required field throws what
                    // JsonUtil.unexpectedNull returns, naming both the Kotlin property and the
                    // JSON key.
                    if (rates == null) {
                        throw JsonUtil.unexpectedNull("rates", "rates", reader)
                    }
                }
                1 -> {
                    votes = this.intAdapter.fromJson(reader)
                    if (votes == null) {
                        throw JsonUtil.unexpectedNull("votes", "votes", reader)
                    }
                }
                2 -> {
                    averageRate = this.floatAdapter.fromJson(reader)
                    if (averageRate == null) {
                        throw JsonUtil.unexpectedNull("averageRate", "average_rate", reader)
                    }
                }
                // stars is optional, so a JSON null and a missing key both leave it null.
                3 -> stars = this.nullableStarsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent required keys are reported only here, in the order rates, votes, averageRate; for
        // {"votes":3,"average_rate":4.5} the rates check throws first.
        if (rates == null) {
            throw JsonUtil.missingProperty("rates", "rates", reader)
        }
        if (votes == null) {
            throw JsonUtil.missingProperty("votes", "votes", reader)
        }
        if (averageRate == null) {
            throw JsonUtil.missingProperty("averageRate", "average_rate", reader)
        }
        return RatingCustomer(
            rates = rates,
            votes = votes,
            averageRate = averageRate,
            stars = stars
        )
    }

    /**
     * Rejects a null RatingCustomer, then writes rates, votes, average_rate and stars in that
     * order, with stars handed to its adapter even when null.
     */
    override fun toJson(writer: JsonWriter, value: RatingCustomer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rates")
        this.ratesCustomerAdapter.toJson(writer, value.rates)
        writer.name("votes")
        this.intAdapter.toJson(writer, value.votes)
        writer.name("average_rate")
        this.floatAdapter.toJson(writer, value.averageRate)
        writer.name("stars")
        this.nullableStarsAdapter.toJson(writer, value.stars)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RatingCustomer").append(')')
    }
}
