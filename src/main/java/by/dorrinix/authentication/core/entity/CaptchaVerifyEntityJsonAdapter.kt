/*
 * Converts CaptchaVerifyEntity to and from JSON with the keys type and secret, where secret
 * carries the token property. Both values are required. A null value throws as it is read, and a
 * key absent from the whole object throws after endObject. One String adapter serves both fields
 * in both directions.
 */
package by.dorrinix.authentication.core.entity

import json.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CaptchaVerifyEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CaptchaVerifyEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "secret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): CaptchaVerifyEntity {
    var type: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Error calls pass the Kotlin property name first and then the JSON key, so a bad secret is
      // reported under both token and secret.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "type", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("token", "secret", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CaptchaVerifyEntity(
        type = type ?: throw JsonUtil.missingProperty("type", "type", reader),
        token = token ?: throw JsonUtil.missingProperty("token", "secret", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CaptchaVerifyEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order, and the token goes out under secret so that fromJson can
    // read the output back.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("secret")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 characters for CaptchaVerifyEntity + 1.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CaptchaVerifyEntity").append(')')
    }
}
