/*
 * Converts StatusInfoProfile to and from a JSON object keyed status, comment and created_at, using
 * one adapter per field resolved from Moshi when constructed. Parsing tolerates any key order and
 * unknown keys. status and created_at must appear with non-null values or parsing throws, and
 * comment falls back to null. Serializing emits all three keys in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

public class StatusInfoProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StatusInfoProfile>() {
  /**
   * Positions 0, 1 and 2 here are the when-branch numbers below; reordering this list without the
   * branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "comment", "created_at")

  private val profileStatusAdapter: JsonAdapter<ProfileStatus> =
      moshi.adapter(ProfileStatus::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

  /**
   * 39 = 21 + 17 + 1, the exact length of the resulting string.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StatusInfoProfile").append(')') }

  override fun fromJson(reader: JsonReader): StatusInfoProfile {
    var status: ProfileStatus? = null
    var comment: String? = null
    var date: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = profileStatusAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          comment = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          date = dateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("date", "created_at",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes any nested object or array under an unknown key, so
          // "extra":{"a":[1]} is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StatusInfoProfile(
        status = status ?: throw JsonUtil.missingProperty("status", "status", reader),
        comment = comment,
        date = date ?: throw JsonUtil.missingProperty("date", "created_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StatusInfoProfile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    profileStatusAdapter.toJson(writer, value.status)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("created_at")
    dateAdapter.toJson(writer, value.date)
    writer.endObject()
  }
}
