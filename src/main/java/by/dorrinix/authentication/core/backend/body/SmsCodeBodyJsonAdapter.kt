/*
 * Reads and writes SmsCodeBody as a one-key JSON object where "code" holds smsCode. Unknown keys
 * are skipped, and a null or absent code throws the exceptions built by JsonUtil.
 */
package by.dorrinix.authentication.core.backend.body

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SmsCodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SmsCodeBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("""code""")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "smsCode")

  override fun fromJson(reader: JsonReader): SmsCodeBody {
    var smsCode1: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "code": null fails here, while a missing key fails only after the whole
          // object is read.
          smsCode1 = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("smsCode", "code", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return SmsCodeBody(
        smsCode = smsCode1 ?: throw JsonUtil.missingProperty("smsCode", "code", reader)
    )
  }

  /**
   * Null input is rejected rather than written as JSON null; wrapping the adapter with nullSafe
   * handles null.
   */
  override fun toJson(writer: JsonWriter, value: SmsCodeBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.smsCode)
    writer.endObject()
  }

  /**
   * 33 equals 21 + 11 + 1 label characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SmsCodeBody").append(')') }
}
