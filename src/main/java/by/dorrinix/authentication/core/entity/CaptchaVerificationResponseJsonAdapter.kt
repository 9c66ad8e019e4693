/*
 * Reads and writes CaptchaVerificationResponse as a JSON object whose only known key is token. The
 * token is mandatory. fromJson throws when its value reads as null, and again after the object
 * closes if the key never appeared. Any extra keys are skipped.
 */
package by.dorrinix.authentication.core.entity

import json.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CaptchaVerificationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CaptchaVerificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "token")

  public override fun fromJson(reader: JsonReader): CaptchaVerificationResponse {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is rejected as soon as it is read, before the rest of the object is
        // consumed.
        0 -> token = stringAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check can only run after endObject, because token may appear anywhere in the
    // object.
    return CaptchaVerificationResponse(
        token = token ?: throw JsonUtil.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CaptchaVerificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * 49 = 21 + 27 characters for CaptchaVerificationResponse + 1.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CaptchaVerificationResponse").append(')')
    }
}
