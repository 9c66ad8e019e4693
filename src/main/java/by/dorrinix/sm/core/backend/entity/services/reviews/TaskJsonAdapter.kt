/*
 * Converts a Task to and from a JSON object with the keys "id", "title", "url" and "html_url", all
 * required and non-null. fromJson gathers values in any key order, skips unknown keys and lets a
 * repeated key overwrite the earlier one. It builds the Task only once endObject has run. toJson
 * writes the keys in a fixed order and throws for a null Task instead of emitting JSON null.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import jsonutil.JsonUtil
import android.net.Uri
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TaskJsonAdapter(moshi: Moshi) : JsonAdapter<Task>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "url",
        "html_url",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Shared by url and html_url, both of which require a non-null Uri.
     */
    private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "url")

    /**
     * 26 is the length of "GeneratedJsonAdapter(Task)": 21 + 4 + 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Task").append(')')
    }

    @Suppress("ReturnCount", "TooGenericExceptionThrown")
    override fun fromJson(reader: JsonReader): Task {
        var id: Long? = null
        var title: String? = null
        var url: Uri? = null
        var htmlUrl: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails at once through unexpectedNull, while a key that never appears
                // is reported after the loop through missingProperty. For example, {"title":"x"}
                // fails on id, the first check in constructor order.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                2 -> url = uriAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("url", "url", reader)
                3 -> htmlUrl = uriAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("htmlUrl", "html_url", reader)
            }
        }
        reader.endObject()
        // The checks run in constructor order, so when several keys are absent only the first of
        // id, title, url and html_url is reported.
        return Task(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            title = title ?: throw JsonUtil.missingProperty("title", "title", reader),
            url = url ?: throw JsonUtil.missingProperty("url", "url", reader),
            htmlUrl = htmlUrl ?: throw JsonUtil.missingProperty("htmlUrl", "html_url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Task?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Writes the long value, then the name of the next property
        a_2.y(value.id, longAdapter, writer, "title")
        // No writer.name call precedes this value; "title" is the last argument of the call above.
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        uriAdapter.toJson(writer, value.url)
        writer.name("html_url")
        uriAdapter.toJson(writer, value.htmlUrl)
        writer.endObject()
    }
}
