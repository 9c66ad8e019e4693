/*
 * Converts CreateTaskFilter to and from a JSON object with Moshi. fromJson walks the object's
 * names and matches each against options to pick a field adapter. It stores each value in a
 * nullable local and builds the data class after endObject. toJson writes the three keys in a
 * fixed order. The element adapters are resolved once from the Moshi instance when the adapter is
 * constructed.
 */
package by.dorrinix.sm.core.backend.entity.services.filter

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.JsonUtil

public class CreateTaskFilterJsonAdapter(moshi: Moshi) :
  JsonAdapter<CreateTaskFilter>() {
  /**
   * The order of these names fixes the indices 0, 1 and 2 that selectName returns and that the
   * when branches test; reordering one without the other sends values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notifications_enabled", "sections", "regions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "notificationsEnabled")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java),
      emptySet(), "sections")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, java.lang.Long::class.java),
      emptySet(), "regions")

  override fun fromJson(reader: JsonReader): CreateTaskFilter {
    var notificationsEnabled: Boolean? = null
    var sections: List<Int>? = null
    var regions: List<Long>? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, separately from an absent key, which is caught
          // after the loop.
          notificationsEnabled = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.nullValueError("notificationsEnabled", "notifications_enabled", reader)
        }

        1 -> {
          sections = listOfIntAdapter.fromJson(reader) ?: throw
              JsonUtil.nullValueError("sections", "sections", reader)
        }

        2 -> {
          regions = listOfLongAdapter.fromJson(reader) ?: throw
              JsonUtil.nullValueError("regions", "regions", reader)
        }

        -1 -> {
          // Unknown keys give -1; both the name and the value must be skipped to leave the reader
          // at the next entry.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties are required and have no defaults: for an empty object {} the first
    // check fails and reports notifications_enabled as missing.
    return CreateTaskFilter(notificationsEnabled ?: throw
        JsonUtil.missingPropertyError("notificationsEnabled", "notifications_enabled", reader),
        sections ?: throw
        JsonUtil.missingPropertyError("sections", "sections", reader), regions ?: throw
        JsonUtil.missingPropertyError("regions", "regions", reader))
  }

  override fun toJson(writer: JsonWriter, value: CreateTaskFilter?) {
    if (value == null) {
      // A null value is never written as JSON null; callers that need nullable output must wrap
      // this adapter as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notifications_enabled")
    booleanAdapter.toJson(writer, value.notificationsEnabled)
    writer.name("sections")
    listOfIntAdapter.toJson(writer, value.sections)
    writer.name("regions")
    listOfLongAdapter.toJson(writer, value.regions)
    writer.endObject()
  }

  override fun toString(): String = a_2.q(38, "GeneratedJsonAdapter(CreateTaskFilter)")
}
