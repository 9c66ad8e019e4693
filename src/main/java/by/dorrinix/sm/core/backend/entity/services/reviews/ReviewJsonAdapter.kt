/*
 * Converts a Review to and from a JSON object with snake_case keys. Each property is handed to an
 * adapter that the Moshi instance resolves once, when this adapter is built. fromJson collects
 * values into local nullable variables in whatever key order the input uses, then builds the
 * Review only after the whole object has been read, so required fields are checked at the end.
 * toJson writes the same fixed key sequence every time and throws for a null Review instead of
 * writing JSON null. Of the eleven properties, only html_url is optional.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import jsonutil.JsonUtil
import android.net.Uri
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.core.backend.entity.services.task.Author
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class ReviewJsonAdapter(moshi: Moshi) : JsonAdapter<Review>() {

    /**
     * Position in this list is the index selectName returns and the when branches below match, so
     * "id" is 0 and "html_url" is 10; adding or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "profile_id",
        "profile_role",
        "review",
        "average_rating",
        "rating",
        "task",
        "author",
        "created_at",
        "permissions",
        "html_url",
    )

    /**
     * Shared by id and profile_id; the last argument only names the property in lookup error
     * messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Shared by profile_role and review.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "profileRole")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "averageRating")
    private val reviewRatingAdapter: JsonAdapter<ReviewRating> = moshi.adapter(ReviewRating::class.java, emptySet(), "rating")
    private val taskAdapter: JsonAdapter<Task> = moshi.adapter(Task::class.java, emptySet(), "task")
    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java, emptySet(), "author")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createdAt")
    private val permissionsAdapter: JsonAdapter<Permissions> = moshi.adapter(Permissions::class.java, emptySet(), "permissions")
    private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "htmlUrl")

    /**
     * 28 is the exact length of "GeneratedJsonAdapter(Review)": 21 + 6 + 1 characters.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Review").append(')')
    }

    @Suppress("ComplexMethod", "LongMethod", "ReturnCount")
    override fun fromJson(reader: JsonReader): Review {
        var id: Long? = null
        var profileId: Long? = null
        var profileRole: String? = null
        var review: String? = null
        var averageRating: Float? = null
        var rating: ReviewRating? = null
        var task: Task? = null
        var author: Author? = null
        var createdAt: Date? = null
        var permissions: Permissions? = null
        var htmlUrl: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are not consumed by selectName, so the name and its whole
            // value, nested objects included, are skipped explicitly; a repeated key simply
            // overwrites the earlier value.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but null fails here through unexpectedNull, while a key
                // that never appears is caught after the loop through missingProperty, so the two
                // errors tell null apart from absent.
                0 -> id = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                1 -> profileId = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("profileId", "profile_id", reader)
                2 -> profileRole = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("profileRole", "profile_role", reader)
                3 -> review = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("review", "review", reader)
                4 -> averageRating = floatAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("averageRating", "average_rating", reader)
                5 -> rating = reviewRatingAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("rating", "rating", reader)
                6 -> task = taskAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("task", "task", reader)
                7 -> author = authorAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("author", "author", reader)
                8 -> createdAt = dateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("createdAt", "created_at", reader)
                9 -> permissions = permissionsAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("permissions", "permissions", reader)
                // This is the only branch without a null check, so a null or missing html_url
                // leaves htmlUrl null.
                10 -> htmlUrl = nullableUriAdapter.fromJson(reader)
            }
        }
        // Required fields are checked only after the object is fully consumed, in constructor
        // order; for example {"review":"x"} is reported as missing id, not profile_id.
        reader.endObject()
        return Review(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            profileId = profileId ?: throw JsonUtil.missingProperty("profileId", "profile_id", reader),
            profileRole = profileRole ?: throw JsonUtil.missingProperty("profileRole", "profile_role", reader),
            review = review ?: throw JsonUtil.missingProperty("review", "review", reader),
            averageRating = averageRating ?: throw JsonUtil.missingProperty("averageRating", "average_rating", reader),
            rating = rating ?: throw JsonUtil.missingProperty("rating", "rating", reader),
            task = task ?: throw JsonUtil.missingProperty("task", "task", reader),
            author = author ?: throw JsonUtil.missingProperty("author", "author", reader),
            createdAt = createdAt ?: throw JsonUtil.missingProperty("createdAt", "created_at", reader),
            permissions = permissions ?: throw JsonUtil.missingProperty("permissions", "permissions", reader),
            htmlUrl = htmlUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: Review?) {
        // The throw comes before beginObject, so nothing is written for a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Writes the long value, then the name of the next property
        a_2.y(value.id, longAdapter, writer, "profile_id")
        a_2.y(value.profileId, longAdapter, writer, "profile_role")
        // No writer.name call precedes this value; the key "profile_role" is the last argument of
        // the call above.
        stringAdapter.toJson(writer, value.profileRole)
        writer.name("review")
        stringAdapter.toJson(writer, value.review)
        writer.name("average_rating")
        floatAdapter.toJson(writer, value.averageRating)
        writer.name("rating")
        reviewRatingAdapter.toJson(writer, value.rating)
        writer.name("task")
        taskAdapter.toJson(writer, value.task)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.name("created_at")
        dateAdapter.toJson(writer, value.createdAt)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value.permissions)
        writer.name("html_url")
        nullableUriAdapter.toJson(writer, value.htmlUrl)
        writer.endObject()
    }
}
