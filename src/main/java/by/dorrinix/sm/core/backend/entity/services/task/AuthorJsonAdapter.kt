/*
 * Converts Author to and from JSON by hand. fromJson walks the object's keys, hands each value to
 * a per-type adapter obtained from the Moshi instance, and builds an Author from whatever it
 * found. toJson writes the eight keys in a fixed order. Absent keys and null values both end up as
 * null fields, and unknown keys are skipped.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

internal class AuthorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Author>() {

    /**
     * The key order here fixes the indexes that selectName returns in fromJson, so adding or
     * reordering a key means updating both the when branches and toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "photo", "cover", "rating", "url", "html_url", "created_at")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * This one Uri adapter serves photo, cover, url and html_url alike.
     */
    private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "photo")
    private val nullableAuthorRatingAdapter: JsonAdapter<AuthorRating?> = moshi.adapter(AuthorRating::class.java, emptySet(), "rating")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

    /**
     * The capacity of 28 matches the 28 characters of GeneratedJsonAdapter(Author).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Author").append(')')
    }

    /**
     * Each local starts as null, so a key that never appears leaves its field null, and a repeated
     * key keeps its later value.
     */
    override fun fromJson(reader: JsonReader): Author {
        var id: Long? = null
        var name: String? = null
        var photo: Uri? = null
        var cover: Uri? = null
        var rating: AuthorRating? = null
        var url: Uri? = null
        var htmlUrl: Uri? = null
        var createdAt: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> photo = nullableUriAdapter.fromJson(reader)
                3 -> cover = nullableUriAdapter.fromJson(reader)
                4 -> rating = nullableAuthorRatingAdapter.fromJson(reader)
                5 -> url = nullableUriAdapter.fromJson(reader)
                6 -> htmlUrl = nullableUriAdapter.fromJson(reader)
                7 -> createdAt = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for keys not in options. Both the name and its whole
                    // value, nested or not, are skipped so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Author(
            id = id,
            name = name,
            photo = photo,
            cover = cover,
            rating = rating,
            url = url,
            htmlUrl = htmlUrl,
            createdAt = createdAt
        )
    }

    /**
     * A null Author is refused here; writing null needs the adapter wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Author?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("photo")
        nullableUriAdapter.toJson(writer, value.photo)
        writer.name("cover")
        nullableUriAdapter.toJson(writer, value.cover)
        writer.name("rating")
        nullableAuthorRatingAdapter.toJson(writer, value.rating)
        writer.name("url")
        nullableUriAdapter.toJson(writer, value.url)
        writer.name("html_url")
        nullableUriAdapter.toJson(writer, value.htmlUrl)
        writer.name("created_at")
        nullableDateAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
