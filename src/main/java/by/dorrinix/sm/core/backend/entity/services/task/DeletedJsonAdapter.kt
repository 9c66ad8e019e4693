/*
 * Converts Deleted to and from JSON, decoding user_role through Moshi's adapter for the
 * DeletedUserRole enum and reason as a string. Missing keys stay null, a repeated key keeps its
 * last value, and unknown keys are skipped.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeletedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Deleted>() {

    private val options: JsonReader.Options = JsonReader.Options.of("user_role", "reason")
    /**
     * The enum adapter maps the Json names user, system and moderator declared on DeletedUserRole
     * to its constants; a string outside those fails parsing rather than becoming null.
     */
    private val nullableDeletedUserRoleAdapter: JsonAdapter<DeletedUserRole?> = moshi.adapter(DeletedUserRole::class.java, emptySet(), "userRole")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reason")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Deleted").append(')')
    }

    override fun fromJson(reader: JsonReader): Deleted {
        var userRole: DeletedUserRole? = null
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userRole = nullableDeletedUserRoleAdapter.fromJson(reader)
                1 -> reason = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Deleted(
            userRole = userRole,
            reason = reason
        )
    }

    /**
     * Keys are written in user_role, reason order; a null Deleted throws unless the adapter is
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Deleted?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_role")
        nullableDeletedUserRoleAdapter.toJson(writer, value.userRole)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}
