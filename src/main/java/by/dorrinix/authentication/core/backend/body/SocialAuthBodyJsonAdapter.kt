/*
 * Converts SocialAuthBody to and from a JSON object of seven nullable string keys. fromJson fills
 * local slots and records in a bit mask which of the six defaulted properties appeared. When all
 * six did, it calls the constructor directly; otherwise it uses Kotlin's default-argument
 * constructor, found by reflection and cached. A JSON null or an absent key is never rejected.
 */
package by.dorrinix.authentication.core.backend.body

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SocialAuthBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SocialAuthBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            """type""",
            """access_token""",
            """auth_code""",
            """id_token""",
            """code_verifier""",
            """device_id""",
            """state""",
        )

    /**
     * Accepts JSON null and returns null, so every property, including type, can come back null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    /**
     * Volatile makes a constructor cached by one thread visible to others, sparing repeat
     * reflective lookups.
     */
    @Volatile
    private var constructorRef: Constructor<SocialAuthBody>? = null

    override fun fromJson(reader: JsonReader): SocialAuthBody {
        var type1: String? = null
        var accessToken1: String? = null
        var authCode1: String? = null
        var idToken1: String? = null
        var codeVerifier1: String? = null
        var deviceId1: String? = null
        var state1: String? = null
        // Every bit starts set. Bit i stands for constructor parameter i, and clearing it marks
        // that value as supplied. Bit 0, type, has no default and is never cleared.
        var mask0 = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type1 = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // Clears bit 1 (0xfffffffd has only that bit off) even when the value read is
                    // null, so a key present as null still counts as supplied.
                    accessToken1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    authCode1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    idToken1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    codeVerifier1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    deviceId1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    state1 = nullableStringAdapter.fromJson(reader)
                    // Clears bit 6, the last defaulted property.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 is all ones with bits 1 to 6 cleared, reached only when every defaulted key
        // appeared; the direct constructor call then needs no defaults.
        if (mask0 == 0xffffff81.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return SocialAuthBody(
                type = type1,
                accessToken = accessToken1,
                authCode = authCode1,
                idToken = idToken1,
                codeVerifier = codeVerifier1,
                deviceId = deviceId1,
                state = state1,
            )
        } else {
            // Kotlin's default-argument constructor takes the seven strings, an int mask and a
            // marker parameter; it is looked up on first use and stored in constructorRef.
            val localConstructor: Constructor<SocialAuthBody> =
                this.constructorRef
                    ?: SocialAuthBody::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Bits still set in mask0 make the constructor substitute defaults. For input with
            // only type and access_token, mask0 is 0xfffffffd, so auth_code through state take
            // their null defaults. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                type1,
                accessToken1,
                authCode1,
                idToken1,
                codeVerifier1,
                deviceId1,
                state1,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SocialAuthBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in fixed order regardless of which were present on input.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("auth_code")
        nullableStringAdapter.toJson(writer, value.authCode)
        writer.name("id_token")
        nullableStringAdapter.toJson(writer, value.idToken)
        writer.name("code_verifier")
        nullableStringAdapter.toJson(writer, value.codeVerifier)
        writer.name("device_id")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    /**
     * 36 is the exact label length: 21 + 14 + 1.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("SocialAuthBody")
            append(')')
        }
}
