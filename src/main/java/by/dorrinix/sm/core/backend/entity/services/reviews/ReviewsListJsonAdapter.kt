/*
 * Converts a ReviewsList to and from a JSON object with the keys "reviews", "total" and "page",
 * all three required. fromJson reads the keys in any order, skips unknown ones and builds the
 * result once the object has ended. toJson writes the three keys in a fixed order and throws for a
 * null value. The review list goes through a parameterized-type adapter, so each element is
 * converted by whatever Review adapter the Moshi instance provides.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import jsonutil.JsonUtil
import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.reflect.jvm.internal.impl.types.j0_2

class ReviewsListJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewsList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reviews", "total", "page")

    /**
     * newParameterizedType builds the generic List<Review> type, which a plain Class cannot
     * express because of erasure, so Moshi can look up a list adapter that knows its element type.
     */
    private val listOfReviewAdapter: JsonAdapter<List<Review>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Review::class.java
        ),
        emptySet(),
        "reviewsList"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")
    private val pageAdapter: JsonAdapter<Page> = moshi.adapter(Page::class.java, emptySet(), "page")

    /**
     * 33 is the length of "GeneratedJsonAdapter(ReviewsList)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ReviewsList").append(')')
    }

    @Suppress("ComplexMethod", "ReturnCount", "TooGenericExceptionThrown")
    override fun fromJson(reader: JsonReader): ReviewsList {
        var reviewsListVal: List<Review>? = null
        var totalVal: Int? = null
        var pageVal: Page? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty JSON array is accepted as an empty list; only a null or absent
                // "reviews" fails.
                0 -> reviewsListVal = listOfReviewAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("reviewsList", "reviews", reader)
                1 -> totalVal = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("total", "total", reader)
                2 -> pageVal = pageAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("page", "page", reader)
            }
        }
        reader.endObject()
        // Checks run in constructor order, so an object missing both "reviews" and "page" is
        // reported as missing reviewsList.
        return ReviewsList(
            reviewsList = reviewsListVal ?: throw JsonUtil.missingProperty("reviewsList", "reviews", reader),
            total = totalVal ?: throw JsonUtil.missingProperty("total", "total", reader),
            page = pageVal ?: throw JsonUtil.missingProperty("page", "page", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewsList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reviews")
        listOfReviewAdapter.toJson(writer, value.reviewsList)
        writer.name("total")
        // Writes the int value, then the name of the next property
        j0_2.s(value.total, intAdapter, writer, "page")
        // No writer.name call precedes this value; "page" is the last argument of the call above.
        pageAdapter.toJson(writer, value.page)
        writer.endObject()
    }
}
