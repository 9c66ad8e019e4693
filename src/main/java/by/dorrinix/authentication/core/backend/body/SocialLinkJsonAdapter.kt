/*
 * Converts SocialLink to and from a JSON object keyed "session_id", "password" and "login".
 * fromJson requires a non-null password and tracks only login in its bit mask, since login alone
 * has a default. When login appeared it calls the constructor directly; otherwise it uses Kotlin's
 * default-argument constructor, cached after one reflective lookup.
 */
package by.dorrinix.authentication.core.backend.body

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SocialLinkJsonAdapter(moshi: Moshi) : JsonAdapter<SocialLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        """session_id""",
        """password""",
        """login""")

    /**
     * Accepts JSON null; it is used for session_id and login.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "sessionId")

    /**
     * Non-null adapter for password; a JSON null from it is turned into an exception below.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "password")

    @Volatile
    private var constructorRef: Constructor<SocialLink>? = null

    override fun fromJson(reader: JsonReader): SocialLink {
        var sessionId1: String? = null
        var password1: String? = null
        var login1: String? = null
        // -1 has every bit set; only bit 2, for login as the third constructor parameter, is ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // session_id has no default, so reading it leaves the mask alone, and an absent
                // key simply leaves null.
                0 -> sessionId1 = nullableStringAdapter.fromJson(reader)
                1 -> {
                    password1 = stringAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("password", "password", reader)

                }
                2 -> {
                    login1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffb is -1 with bit 2 cleared, meaning login was present, even as null.
        return if (mask0 == 0xfffffffb.toInt()) {
            SocialLink(
                    sessionId = sessionId1,
                    password = password1 ?: throw JsonUtil.missingProperty("password", "password", reader),
                    login = login1
            )
        } else {
            // Reached when login was absent; mask0 is still -1, so the constructor supplies
            // login's default of null.
            val localConstructor: Constructor<SocialLink> = this.constructorRef ?:
                    SocialLink::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing password throws before newInstance runs, since arguments are evaluated
            // first; the trailing null fills the marker slot.
            localConstructor.newInstance(
                    sessionId1,
                    password1 ?: throw JsonUtil.missingProperty("password", "password", reader),
                    login1,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes session_id, password and login in that fixed order; null input is rejected as in the
     * other adapters.
     */
    override fun toJson(writer: JsonWriter, value: SocialLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("login")
        nullableStringAdapter.toJson(writer, value.login)
        writer.endObject()
    }

    /**
     * 32 = 21 + 10 + 1 label characters.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("SocialLink").append(')') }
}
