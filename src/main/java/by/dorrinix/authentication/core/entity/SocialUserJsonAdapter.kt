/*
 * Converts SocialUser to and from a JSON object keyed id, name and email, where id is a string,
 * unlike the numeric id of OnlinerUser. fromJson accepts the keys in any order, ignores unknown
 * ones and leaves absent ones null. toJson writes all three keys in a fixed order.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class SocialUserJsonAdapter(moshi: Moshi) : JsonAdapter<SocialUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): SocialUser {
        var id: String? = null
        var name: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A numeric id such as 42 is accepted too, because the String adapter reads it
                // with nextString and gets "42".
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SocialUser(
            id,
            name,
            email,
        )
    }

    override fun toJson(writer: JsonWriter, value: SocialUser?) {
        // A null SocialUser throws here, so callers that may pass null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.userEmail)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SocialUser)"
    }
}
