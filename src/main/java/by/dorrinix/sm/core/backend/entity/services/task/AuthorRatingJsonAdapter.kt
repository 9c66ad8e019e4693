/*
 * Converts AuthorRating to and from JSON, reading the votes and average keys through Moshi's Int
 * and Float adapters. Unlike Author, both values are required: fromJson throws through JsonUtil
 * when either is null or missing, and it skips any other key.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.JsonUtil

internal class AuthorRatingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthorRating>() {

    /**
     * Index 0 is votes and index 1 is average, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("votes", "average")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "votes")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "averageRate")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AuthorRating").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorRating {
        // The locals are nullable so that a key never seen stays null and can be told apart from a
        // real zero after the loop.
        var votes: Int? = null
        var averageRate: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once, while an absent key is caught
                    // only after the loop by missingProperty.
                    votes =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("votes", "votes", reader)
                }

                1 -> {
                    averageRate =
                        floatAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("averageRate", "average", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthorRating(
            votes = votes ?: throw JsonUtil.missingProperty("votes", "votes", reader),
            averageRate = averageRate ?: throw JsonUtil.missingProperty("averageRate", "average", reader)
        )
    }

    /**
     * A null AuthorRating is refused; callers must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: AuthorRating?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("votes")
        intAdapter.toJson(writer, value.votes)
        writer.name("average")
        floatAdapter.toJson(writer, value.averageRate)
        writer.endObject()
    }
}
