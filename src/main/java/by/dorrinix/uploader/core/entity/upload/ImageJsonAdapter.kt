/*
 * Reads and writes Image as a JSON object with Moshi, using one delegate adapter per field type.
 * fromJson records in a bit mask which defaulted fields appeared. It then calls the Image
 * constructor directly, or a reflected defaults constructor cached in constructorRef. toJson
 * always writes all five keys, nulls included.
 */
package by.dorrinix.uploader.core.entity.upload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import jsonutil.JsonUtil

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
  /**
   * The index order here matches the when branches in fromJson, from 0 for status to 4 for id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "images", "errors",
      "url", "id")

  private val nullableStatusAdapter: JsonAdapter<Image.Status?> =
      moshi.adapter(Image.Status::class.java, emptySet(), "status")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "images")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "errors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<Image>? = null

  override fun fromJson(reader: JsonReader): Image {
    var status: Image.Status? = null
    var images: Any? = null
    var errors: List<String>? = null
    var url: String? = null
    var id: String? = null
    // All bits start set. Bits 1 to 4 stand for images, errors, url and id, and each is cleared
    // when its key is read; status has no default, so bit 0 stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = nullableStatusAdapter.fromJson(reader)
        }
        1 -> {
          images = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null still clears the bit, so errors ends up null rather than the
          // empty-list default.
          errors = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, so every defaulted key appeared. If only status
    // and url arrive, mask0 is 0xfffffff7 and the defaults path below runs.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Image(
          status = status,
          images = images,
          errors = errors,
          url = url,
          id = id
      )
    }

    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<Image> = this.constructorRef ?:
        Image::class.java.getDeclaredConstructor(Image.Status::class.java, Any::class.java,
        List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bits still set in mask0 tell the constructor which parameters take their declared defaults;
    // the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        status,
        images,
        errors,
        url,
        id,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStatusAdapter.toJson(writer, value_.status)
    writer.name("images")
    nullableAnyAdapter.toJson(writer, value_.images)
    writer.name("errors")
    nullableListOfStringAdapter.toJson(writer, value_.errors)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')') }
}
