/*
 * Converts SocialRegister to and from a JSON object with the keys session_id and email. fromJson
 * walks the object once, matches each key against the options table and keeps its value in a
 * local, then builds the result after endObject. toJson writes both keys in a fixed order. Both
 * String adapters are fetched from the Moshi instance once, at construction, and reused on every
 * call.
 */
package by.dorrinix.authentication.core.backend.body

import json.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SocialRegisterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialRegister>() {
  private val options: JsonReader.Options = JsonReader.Options.of("session_id", "email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "sessionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "email")

  public override fun fromJson(reader: JsonReader): SocialRegister {
    var sessionId: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for session_id, 1 for email and -1 for any other key. For -1 the name
      // and its value are skipped, so unknown fields are ignored.
      when (reader.selectName(options)) {
        0 -> sessionId = nullableStringAdapter.fromJson(reader)
        // email is required, and a null value is rejected here as soon as it is read. An absent
        // key is caught only after endObject. session_id may be null or missing, and a repeated
        // key keeps its last value.
        1 -> email = stringAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("email", "email", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SocialRegister(
        sessionId = sessionId,
        email = email ?: throw JsonUtil.missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SocialRegister?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_id")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact length: 21 characters for GeneratedJsonAdapter( plus 14 for
   * SocialRegister plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SocialRegister").append(')')
    }
}
