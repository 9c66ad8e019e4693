/*
 * Reads and writes Page as a JSON object through Moshi. fromJson collects the five keys into
 * locals, requires limit and items, and records in a bit mask which defaulted fields appeared.
 * When last, current and cursor were all present, it calls the Page constructor directly.
 * Otherwise it passes the mask to a reflectively found constructor so that absent fields take
 * Page's defaults. toJson writes all five keys.
 */
package by.dorrinix.sm.core.backend.entity

import util.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Page>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("last", "current", "limit", "items", "cursor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "last")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cursor")

  @Volatile
  private var constructorRef: Constructor<Page>? = null

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Page").append(')') }

  public override fun fromJson(reader: JsonReader): Page {
    var last: Int? = 0
    var current: Int? = 0
    var limit: Int? = null
    var items: Int? = null
    var cursor: String? = null
    // Starts with every bit set; bits 0, 1 and 4 are cleared when last, current and cursor are
    // read, matching their positions among the constructor parameters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          last = intAdapter.fromJson(reader)
          if (last == null) {
            // A JSON null for a non-null Int is rejected rather than replaced by the default.
            throw JsonUtil.unexpectedNull("last", "last", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          current = intAdapter.fromJson(reader)
          if (current == null) {
            throw JsonUtil.unexpectedNull("current", "current", reader)
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          limit = intAdapter.fromJson(reader)
          if (limit == null) {
            throw JsonUtil.unexpectedNull("limit", "limit", reader)
          }
        }
        3 -> {
          items = intAdapter.fromJson(reader)
          if (items == null) {
            throw JsonUtil.unexpectedNull("items", "items", reader)
          }
        }
        4 -> {
          cursor = nullableStringAdapter.fromJson(reader)
          // An explicit null cursor still counts as present and clears its bit.
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffec is -1 with bits 0, 1 and 4 cleared, meaning all three defaulted keys appeared.
    // JSON with only limit and items leaves mask0 at -1 and takes the reflective path.
    if (mask0 == 0xffffffec.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      if (limit == null) {
        throw JsonUtil.missingProperty("limit", "limit", reader)
      }
      @Suppress("UNCHECKED_CAST")
      if (items == null) {
        throw JsonUtil.missingProperty("items", "items", reader)
      }
      return Page(
          last = last as Int,
          current = current as Int,
          limit = limit,
          items = items,
          cursor = cursor
      )
    }
    // Reflectively invoke the synthetic defaults constructor, using the same parameters as
    // the default constructor but with an additional mask and marker.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Page> = this.constructorRef ?:
        Page::class.java.getDeclaredConstructor(
            Int::class.java,
            Int::class.java,
            Int::class.java,
            Int::class.java,
            String::class.java,
            Integer.TYPE,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // limit and items have no defaults, so a missing one throws on either path; JSON with only
    // limit fails on items.
    if (limit == null) {
      throw JsonUtil.missingProperty("limit", "limit", reader)
    }
    if (items == null) {
      throw JsonUtil.missingProperty("items", "items", reader)
    }
    // Each still-set mask bit makes Page use its default instead of the passed value. The trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        last,
        current,
        limit,
        items,
        cursor,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Page?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last")
    intAdapter.toJson(writer, value_.last)
    writer.name("current")
    intAdapter.toJson(writer, value_.current)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("items")
    intAdapter.toJson(writer, value_.items)
    writer.name("cursor")
    nullableStringAdapter.toJson(writer, value_.cursor)
    writer.endObject()
  }
}
