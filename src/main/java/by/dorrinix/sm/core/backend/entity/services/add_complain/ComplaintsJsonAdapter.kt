/*
 * Converts Complaints to and from a JSON object with four required string-list keys. fromJson
 * reads keys in any order into four nullable locals and skips unknown keys. It throws as soon as
 * any of the four keys holds null. After the object closes, it throws for the first of task,
 * profile, proposal and review that never appeared. toJson writes the four keys in that same fixed
 * order, and one parameterized List<String> adapter serves every field.
 */
package by.dorrinix.sm.core.backend.entity.services.add_complain

import util.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ComplaintsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Complaints>() {

    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * 0 through 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("task", "profile", "proposal", "review")

    /**
     * Types.newParameterizedType keeps the String element type, which List::class.java alone would
     * lose to erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "task")


    override fun fromJson(reader: JsonReader): Complaints? {
        reader.beginObject()
        var task: List<String>? = null
        var profile: List<String>? = null
        var proposal: List<String>? = null
        var review: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, together with any nested value they hold.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    task = listOfStringAdapter.fromJson(reader)
                    // Each key is null-checked as it is read, so {"task":null} fails here before
                    // the other keys are looked at.
                    if (task == null) {
                        throw JsonUtil.unexpectedNull(
                            "task",
                            "task",
                            reader
                        )
                    }
                }

                1 -> {
                    profile = listOfStringAdapter.fromJson(reader)
                    if (profile == null) {
                        throw JsonUtil.unexpectedNull("profile", "profile", reader)
                    }
                }

                2 -> {
                    proposal = listOfStringAdapter.fromJson(reader)
                    if (proposal == null) {
                        throw JsonUtil.unexpectedNull("proposal", "proposal", reader)
                    }
                }

                3 -> {
                    review = listOfStringAdapter.fromJson(reader)
                    if (review == null) {
                        throw JsonUtil.unexpectedNull("review", "review", reader)
                    }
                }
            }
        }
        reader.endObject()


        // Missing keys are checked in this order, so an object holding only review reports task as
        // missing.
        if (task == null) {
            throw JsonUtil.missingProperty("task", "task", reader)
        }
        if (profile == null) {
            throw JsonUtil.missingProperty("profile", "profile", reader)
        }
        if (proposal == null) {
            throw JsonUtil.missingProperty("proposal", "proposal", reader)
        }
        if (review == null) {
            throw JsonUtil.missingProperty("review", "review", reader)
        }

        // An empty JSON array passes every check and becomes an empty list.
        return Complaints(
            task = task,
            profile = profile,
            proposal = proposal,
            review = review
        )
    }

    override fun toJson(writer: JsonWriter, value_: Complaints?) {
        // A null Complaints is refused; writing nullable values needs nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task")
        listOfStringAdapter.toJson(writer, value_.task)
        writer.name("profile")
        listOfStringAdapter.toJson(writer, value_.profile)
        writer.name("proposal")
        listOfStringAdapter.toJson(writer, value_.proposal)
        writer.name("review")
        listOfStringAdapter.toJson(writer, value_.review)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Complaints")
            append(')')
        }
    }
}
