/*
 * Converts OnlinerUser to and from a JSON object whose keys are id, name, email and avatar, not
 * the property names. Reading goes through the object's members once. It matches each key against
 * a prebuilt option table and hands each value to a boxed Long or String adapter. Writing emits
 * the four keys in a fixed order. Moshi finds this class for the @JsonClass type and passes itself
 * in, so the field adapters are resolved once per instance.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class OnlinerUserJsonAdapter(moshi: Moshi) : JsonAdapter<OnlinerUser>() {

    /**
     * The position of each key here is the branch number in fromJson, so reordering this list
     * means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email", "avatar")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): OnlinerUser {
        var id: Long? = null
        var name: String? = null
        var email: String? = null
        var avatar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                3 -> avatar = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON leaves its property null, so {} yields OnlinerUser(null,
        // null, null, null).
        return OnlinerUser(
            id,
            name,
            email,
            avatar,
        )
    }

    override fun toJson(writer: JsonWriter, value: OnlinerUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.userId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.userEmail)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.userAvatar)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OnlinerUser)"
    }
}
