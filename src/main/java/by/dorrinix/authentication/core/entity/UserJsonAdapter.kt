/*
 * Converts User to and from a JSON object with the keys id, name, avatar, email, is_sms_validated
 * and phone. The key name maps to the property username. Only id is required: a JSON null for it
 * throws inside the loop, and its absence throws after the closing brace. The other five fields
 * stay null when they are missing or null. toJson writes all six keys in the same order as
 * options.
 */
package by.dorrinix.authentication.core.entity

import util.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * Indexes 0 to 5 follow this list and pick the branches below. The -1 branch comes first, but
     * when matches by value, so its position does not change the result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar", "email",
        "is_sms_validated", "phone")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "username")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSmsValidated")

    override fun fromJson(reader: JsonReader): User {
        var _reader = reader
        _reader.beginObject()
        var id: Long? = null
        var username: String? = null
        var avatar: String? = null
        var email: String? = null
        var isSmsValidated: Boolean? = null
        var phone: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // The result of fromJson is nullable in type even for the non-null
                    // longAdapter, so the check below reports a null as unexpectedNull.
                    id = longAdapter.fromJson(_reader)
                    if (id == null) {
                        throw JsonUtil.unexpectedNull("id", "id", _reader)
                    }
                }
                1 -> username = nullableStringAdapter.fromJson(_reader)
                2 -> avatar = nullableStringAdapter.fromJson(_reader)
                3 -> email = nullableStringAdapter.fromJson(_reader)
                4 -> isSmsValidated = nullableBooleanAdapter.fromJson(_reader)
                5 -> phone = nullableStringAdapter.fromJson(_reader)
            }
        }
        _reader.endObject()
        // Reached when no id key appeared. This check also makes id non-null for the constructor
        // call.
        if (id == null) {
            throw JsonUtil.missingProperty("id", "id", _reader)
        }
        return User(id = id,username = username,avatar = avatar,email = email,
            isSmsValidated = isSmsValidated,phone = phone)
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("is_sms_validated")
        nullableBooleanAdapter.toJson(writer, value_.isSmsValidated)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    /**
     * 26 is the length of GeneratedJsonAdapter(User): 21 + 4 + 1 characters.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')') }
}
