/*
 * Converts LogMessage to and from JSON with keys "request" and "response". Reading records in a
 * bit mask whether the defaulted response key appeared; if it did, the normal constructor runs,
 * otherwise the Kotlin defaults constructor is called so the declared default applies. That
 * constructor is looked up by reflection once and cached.
 */
package by.dorrinix.sm.core.backend.interceptor.logger

import json.JsonUtil
import androidx.privacysandbox.ads.adservices.java.internal.concatWithCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LogMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("request", "response")

    private val logRequestAdapter: JsonAdapter<LogRequest> = moshi.adapter(LogRequest::class.java, emptySet(), "request")

    private val nullableLogResponseAdapter: JsonAdapter<LogResponse?> =
        moshi.adapter(
            LogResponse::class.java,
            emptySet(),
            "response",
        )

    @Volatile
    private var constructorRef: Constructor<LogMessage>? = null

    override fun fromJson(reader: JsonReader): LogMessage {
        var request: LogRequest? = null
        var response: LogResponse? = null
        // All bits start set; a set bit tells the defaults constructor to use the declared default
        // for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> request = logRequestAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("request", "request", reader)

                1 -> {
                    response = nullableLogResponseAdapter.fromJson(reader)
                    // 0xFFFFFFFD clears only bit 1 (value 2), marking response as supplied even
                    // when the JSON value was null.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"request":{...}} leaves mask0 at -1, which differs from 0xFFFFFFFD, so the
        // reflective branch runs and response takes its default.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            return LogMessage(
                request = request ?: throw JsonUtil.missingProperty("request", "request", reader),
                response = response,
            )
        } else {
            val localConstructor =
                this.constructorRef
                    ?: LogMessage::class.java.getDeclaredConstructor(
                        LogRequest::class.java,
                        LogResponse::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; request is checked first, so a missing
            // request throws before reflection runs.
            return localConstructor.newInstance(
                request ?: throw JsonUtil.missingProperty("request", "request", reader),
                response,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LogMessage?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("request")
        logRequestAdapter.toJson(writer, value.request)
        writer.name("response")
        nullableLogResponseAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    override fun toString(): String = concatWithCapacity(32, "GeneratedJsonAdapter(LogMessage)")
}
