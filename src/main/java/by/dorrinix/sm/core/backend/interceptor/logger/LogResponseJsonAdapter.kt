/*
 * Converts LogResponse to and from JSON with Moshi, using child adapters that are resolved once
 * when the adapter is built. Reading matches each key against a fixed option table and records in
 * a bitmask which of the nine fields appeared. It then picks either the primary constructor or a
 * reflective constructor that fills in defaults, cached across calls. Writing emits every field
 * name in declaration order.
 */
package by.dorrinix.sm.core.backend.interceptor.logger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class LogResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogResponse>() {
  /**
   * Order matters: position i here is the branch i returned by selectName in fromJson and bit i of
   * mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "url", "byteBodySize",
      "contentLength", "message", "body", "tookMs", "headers", "charset")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "byteBodySize")

  /**
   * A parameterized list type is used so that each LogHeader element goes through whatever adapter
   * Moshi resolves for that class.
   */
  private val mutableListOfLogHeaderAdapter: JsonAdapter<MutableList<LogHeader>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, LogHeader::class.java),
      emptySet(), "headers")

  @Volatile
  private var constructorRef: Constructor<LogResponse>? = null

  /**
   * Capacity 33 equals the length of the built text.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LogResponse").append(')') }

  override fun fromJson(reader: JsonReader): LogResponse {
    var code: Int? = null
    var url: String? = null
    var byteBodySize: Long? = null
    var contentLength: Long? = null
    var message: String? = null
    var body: String? = null
    var tookMs: Long? = null
    var headers: MutableList<LogHeader>? = null
    var charset: String? = null
    // Starts with every bit set, and each field read clears its own bit, so a bit still set means
    // that key was absent and its default must apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          byteBodySize = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          contentLength = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          tookMs = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          // An explicit JSON null for headers throws, since the property is non-null; an absent
          // key instead falls back to the empty-list default.
          headers = mutableListOfLogHeaderAdapter.fromJson(reader) ?: throw unexpectedNull("headers",
              "headers", reader)
          mask0 = mask0 and (0x80.inv())
        }
        8 -> {
          charset = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x100.inv())
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has only the low nine bits cleared, meaning all nine keys were seen. For example,
    // JSON holding just code and url leaves mask0 at 0xFFFFFFFC, so the else branch runs. A
    // repeated key clears the same bit again, and its last value wins.
    return if (mask0 == 0xFFFFFE00.toInt()) {
      LogResponse(
          code = code,
          url = url,
          byteBodySize = byteBodySize,
          contentLength = contentLength,
          message = message,
          body = body,
          tookMs = tookMs,
          headers = headers as MutableList<LogHeader>,
          charset = charset
      )
    }
    else {
      // Fetches the synthetic constructor Kotlin emits for default arguments: the nine fields,
      // then an int mask, then a marker parameter.
      val localConstructor: Constructor<LogResponse> = this.constructorRef ?:
          LogResponse::class.java.getDeclaredConstructor(java.lang.Integer::class.javaObjectType,
          String::class.java, java.lang.Long::class.javaObjectType, java.lang.Long::class.javaObjectType,
          String::class.java, String::class.java, java.lang.Long::class.javaObjectType,
          MutableList::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 make the constructor substitute defaults, so a null headers
      // becomes an empty list; the trailing null fills the marker slot.
      localConstructor.newInstance(
          code,
          url,
          byteBodySize,
          contentLength,
          message,
          body,
          tookMs,
          headers,
          charset,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LogResponse?) {
    // A null value throws rather than writing JSON null; wrapping the adapter with nullSafe()
    // allows nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether null pairs appear in the output
    // follows the writer's serializeNulls setting.
    writer.name("code")
    nullableIntAdapter.toJson(writer, value.code)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("byteBodySize")
    nullableLongAdapter.toJson(writer, value.byteBodySize)
    writer.name("contentLength")
    nullableLongAdapter.toJson(writer, value.contentLength)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("tookMs")
    nullableLongAdapter.toJson(writer, value.tookMs)
    writer.name("headers")
    mutableListOfLogHeaderAdapter.toJson(writer, value.headers)
    writer.name("charset")
    nullableStringAdapter.toJson(writer, value.charset)
    writer.endObject()
  }
}
