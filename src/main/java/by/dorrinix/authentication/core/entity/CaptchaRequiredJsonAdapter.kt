/*
 * Converts CaptchaRequired to and from JSON, mapping the captchaId property to the key captcha_id.
 * The type and id are optional strings read with one shared nullable adapter. params is read with
 * a Map adapter built from a parameterized type, so the nested object becomes string-to-string
 * pairs. Values are gathered in one pass and the object is built after endObject; toJson writes
 * the three keys in options order.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CaptchaRequiredJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CaptchaRequired>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "captcha_id", "params")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "type")

  /**
   * Types.newParameterizedType supplies the generic Map<String, String> type at runtime, which a
   * plain class literal cannot express because of erasure.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "params")

  public override fun fromJson(reader: JsonReader): CaptchaRequired {
    var type: String? = null
    var captchaId: String? = null
    var params: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 1 is captcha_id, the JSON spelling of captchaId. An absent params key leaves the map
      // null rather than empty.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> captchaId = nullableStringAdapter.fromJson(reader)
        2 -> params = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CaptchaRequired(
        type = type,
        captchaId = captchaId,
        params = params
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CaptchaRequired?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("captcha_id")
    nullableStringAdapter.toJson(writer, value_.captchaId)
    writer.name("params")
    nullableMapOfStringStringAdapter.toJson(writer, value_.params)
    writer.endObject()
  }

  /**
   * 37 = 21 + 15 characters for CaptchaRequired + 1.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CaptchaRequired").append(')')
    }
}
