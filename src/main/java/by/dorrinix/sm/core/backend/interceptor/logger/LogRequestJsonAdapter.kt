/*
 * Converts LogRequest to and from a JSON object with seven keys named after its properties.
 * Reading clears one mask bit per key found, then calls the primary constructor when all seven
 * were present, or else the cached Kotlin defaults constructor so omitted keys take the class
 * defaults. Writing emits all seven keys in declaration order through three shared adapters.
 */
package by.dorrinix.sm.core.backend.interceptor.logger

import json.JsonUtil
import androidx.privacysandbox.ads.adservices.java.internal.concatWithCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class LogRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogRequest>() {
    /**
     * Option indices 0 to 6 follow constructor parameter order, and finding key i clears bit i of
     * mask0 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "method",
            "url",
            "protocol",
            "contentType",
            "contentLength",
            "headers",
            "body",
        )

    /**
     * This nullable String adapter is shared by method, url, protocol, contentType and body.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "method")

    /**
     * javaObjectType asks for the boxed Long, so the adapter can yield null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "contentLength")

    /**
     * Each list element goes through whatever adapter Moshi supplies for LogHeader.
     */
    private val mutableListOfLogHeaderAdapter: JsonAdapter<MutableList<LogHeader>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                LogHeader::class.java,
            ),
            emptySet<Annotation>(),
            "headers",
        )

    /**
     * The first read that takes the fallback branch stores the looked-up constructor here for
     * later calls.
     */
    @Volatile
    private var constructorRef: Constructor<LogRequest>? = null

    override fun fromJson(reader: JsonReader): LogRequest {
        var method: String? = null
        var url: String? = null
        var protocol: String? = null
        var contentType: String? = null
        var contentLength: Long? = null
        var headers: MutableList<LogHeader>? = null
        var body: String? = null
        // Starts with all 32 bits set; bits 0 to 6 stand for the seven defaulted parameters not
        // yet read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; the masks below clear bits 1 through 6 in turn.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    protocol = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    contentLength = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    // Unlike the other fields, headers may not be null, so a JSON null throws
                    // instead of clearing the bit.
                    headers =
                        mutableListOfLogHeaderAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("headers", "headers", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with the low seven bits cleared, meaning every key appeared. Example:
        // an object with only body clears bit 6, giving 0xFFFFFFBF, so the else branch runs.
        if (mask0 == 0xFFFFFF80.toInt()) {
            // Reaching this branch means key 5 was read, and that branch throws on null, so the
            // headers cast below holds.
            return LogRequest(
                method = method,
                url = url,
                protocol = protocol,
                contentType = contentType,
                contentLength = contentLength,
                headers = headers as MutableList<LogHeader>,
                body = body,
            )
        } else {
            // Parameter types mirror the defaults constructor: the seven properties, then the int
            // mask, then the marker type.
            val localConstructor =
                this.constructorRef
                    ?: LogRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        MutableList::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Fields whose mask bit is still set are passed as null and replaced by their
            // defaults, for example an empty headers list.
            return localConstructor.newInstance(
                method,
                url,
                protocol,
                contentType,
                contentLength,
                headers,
                body,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LogRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("method")
        nullableStringAdapter.toJson(writer, value.method)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("protocol")
        nullableStringAdapter.toJson(writer, value.protocol)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("contentLength")
        nullableLongAdapter.toJson(writer, value.contentLength)
        writer.name("headers")
        // headers has a non-null type, so the list adapter always receives a list here.
        mutableListOfLogHeaderAdapter.toJson(writer, value.headers)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    override fun toString(): String = concatWithCapacity(32, "GeneratedJsonAdapter(LogRequest)")
}
