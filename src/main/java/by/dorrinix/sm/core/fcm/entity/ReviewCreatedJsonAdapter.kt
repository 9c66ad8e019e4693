/*
 * Reads and writes ReviewCreated as a JSON object keyed review_id and review_type, passing each
 * value to an adapter obtained from Moshi at construction. fromJson accepts the keys in any order
 * and skips unknown ones. Both fields are required, so a JSON null or a missing key ends in an
 * exception rather than a partial object.
 */
package by.dorrinix.sm.core.fcm.entity

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReviewCreatedJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewCreated>() {

    /**
     * The indices follow this order: 0 is review_id and 1 is review_type.
     */
    private val options = JsonReader.Options.of("review_id", "review_type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "reviewId")
    private val reviewTypeAdapter: JsonAdapter<ReviewType> = moshi.adapter(ReviewType::class.java, emptySet(), "reviewType")

    override fun fromJson(reader: JsonReader): ReviewCreated {
        var reviewId: Long? = null
        var reviewType: ReviewType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value. A null value throws here, before
                // the object is finished.
                0 -> reviewId = longAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("reviewId", "review_id", reader)
                1 -> reviewType = reviewTypeAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("reviewType", "review_type", reader)
            }
        }
        reader.endObject()

        return ReviewCreated(
            reviewId = reviewId ?: throw JsonUtil.unexpectedNull("reviewId", "review_id", reader),
            reviewType = reviewType ?: throw JsonUtil.unexpectedNull("reviewType", "review_type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewCreated?) {
        // Non-null input is required; a caller that needs to write null must wrap this adapter
        // with nullSafe(), as the message says.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("review_id")
        longAdapter.toJson(writer, value.reviewId)
        writer.name("review_type")
        reviewTypeAdapter.toJson(writer, value.reviewType)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ReviewCreated)"
}
