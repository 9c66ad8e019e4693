/*
 * Converts ExecutorProfile to and from JSON with Moshi's streaming reader and writer. The
 * constructor asks the given Moshi for one delegate per value type, and fields of the same type
 * share a delegate. fromJson walks the object once, matches keys by index against options and
 * builds the profile only after endObject. toJson writes all thirteen keys in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.executor

import jsonsupport.JsonUtil

import android.net.Uri

import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.profile.RatingExecutor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "MagicNumber", "NoNameShadowing")
internal class ExecutorProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExecutorProfile>() {

    /**
     * Key order here fixes the indexes that fromJson switches on: selectName gives 2 for
     * "display_name" and 12 for "portfolio", so reordering or inserting a name must shift the when
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "photo",
        "display_name",
        "description",
        "sections",
        "rating",
        "completed_tasks_qty",
        "is_sticky",
        "url",
        "html_url",
        "user_html_url",
        "is_premium",
        "portfolio",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "id",
    )

    /**
     * One delegate serves photo, url, html_url and user_html_url. Moshi has no built-in
     * android.net.Uri adapter, so the Moshi passed in must supply one or construction fails.
     */
    private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(
        Uri::class.java,
        emptySet(),
        "photoUrl",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "displayName",
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "sections",
    )

    private val nullableRatingExecutorAdapter: JsonAdapter<RatingExecutor?> = moshi.adapter(
        RatingExecutor::class.java,
        emptySet(),
        "rating",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "completedTasks",
    )

    /**
     * Shared by is_sticky and is_premium; the boxed Boolean type lets a JSON null come back as
     * null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isSticky",
    )

    private val nullableListOfPhotoAdapter: JsonAdapter<List<Photo>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Photo::class.java,
        ),
        emptySet(),
        "portfolio",
    )

    /**
     * Locals start as null so a key absent from the payload leaves its field null; if a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ExecutorProfile {
        var id: Long? = null
        var photoUrl: Uri? = null
        var displayName: String? = null
        var description: String? = null
        var sections: List<String>? = null
        var rating: RatingExecutor? = null
        var completedTasks: Int? = null
        var isSticky: Boolean? = null
        var url: Uri? = null
        var htmlUrl: Uri? = null
        var userHtmlUrl: Uri? = null
        var isPremium: Boolean? = null
        var portfolio: List<Photo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options or -1 for any other key, and on
            // -1 it leaves the name unread, which is why the fallback calls skipName before
            // skipValue, dropping e.g. "avatar" with its whole nested value.
            when (reader.selectName(options)) {
                // id is the one required key: a null from the delegate throws the error built by
                // JsonUtil.unexpectedNull, naming both the Kotlin property and the JSON key.
                0 -> id = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "id", "id", reader,
                )

                1 -> photoUrl = nullableUriAdapter.fromJson(reader)
                2 -> displayName = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> sections = nullableListOfStringAdapter.fromJson(reader)
                5 -> rating = nullableRatingExecutorAdapter.fromJson(reader)
                6 -> completedTasks = nullableIntAdapter.fromJson(reader)
                7 -> isSticky = nullableBooleanAdapter.fromJson(reader)
                8 -> url = nullableUriAdapter.fromJson(reader)
                9 -> htmlUrl = nullableUriAdapter.fromJson(reader)
                10 -> userHtmlUrl = nullableUriAdapter.fromJson(reader)
                11 -> isPremium = nullableBooleanAdapter.fromJson(reader)
                12 -> portfolio = nullableListOfPhotoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The presence check runs only after the loop, so {"display_name": "A"} fails through
        // JsonUtil.missingProperty, while {"id": 7} yields a profile with id 7 and every other
        // field null.
        return ExecutorProfile(
            id = id ?: throw JsonUtil.missingProperty(
                "id", "id", reader,
            ),
            photoUrl = photoUrl,
            displayName = displayName,
            description = description,
            sections = sections,
            rating = rating,
            completedTasks = completedTasks,
            isSticky = isSticky,
            url = url,
            htmlUrl = htmlUrl,
            userHtmlUrl = userHtmlUrl,
            isPremium = isPremium,
            portfolio = portfolio,
        )
    }

    /**
     * Rejects a null value outright; callers that must write null should wrap this adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: ExecutorProfile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; unless the writer has serializeNulls
        // on, Moshi drops a name whose value is null, so those keys vanish from the output.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("photo")
        nullableUriAdapter.toJson(writer, value.photoUrl)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("sections")
        nullableListOfStringAdapter.toJson(writer, value.sections)
        writer.name("rating")
        nullableRatingExecutorAdapter.toJson(writer, value.rating)
        writer.name("completed_tasks_qty")
        nullableIntAdapter.toJson(writer, value.completedTasks)
        writer.name("is_sticky")
        nullableBooleanAdapter.toJson(writer, value.isSticky)
        writer.name("url")
        nullableUriAdapter.toJson(writer, value.url)
        writer.name("html_url")
        nullableUriAdapter.toJson(writer, value.htmlUrl)
        writer.name("user_html_url")
        nullableUriAdapter.toJson(writer, value.userHtmlUrl)
        writer.name("is_premium")
        nullableBooleanAdapter.toJson(writer, value.isPremium)
        writer.name("portfolio")
        nullableListOfPhotoAdapter.toJson(writer, value.portfolio)
        writer.endObject()
    }

    @Suppress("replace-toString-by-string-template")
    override fun toString(): String {
        return "GeneratedJsonAdapter(ExecutorProfile)"
    }
}
