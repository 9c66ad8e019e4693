/*
 * Reads and writes the outer StatusInfo object, handing the nested "profile" and "executor"
 * objects to the StatusInfoProfile and StatusInfoExecutor adapters obtained from Moshi. profile
 * must be present and non-null. executor may be missing or null and then stays null. On write both
 * keys are emitted, profile first.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class StatusInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StatusInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile", "executor")

  private val statusInfoProfileAdapter: JsonAdapter<StatusInfoProfile> =
      moshi.adapter(StatusInfoProfile::class.java, emptySet(), "profile")

  private val nullableStatusInfoExecutorAdapter: JsonAdapter<StatusInfoExecutor?> =
      moshi.adapter(StatusInfoExecutor::class.java, emptySet(), "executor")

  /**
   * 32 is the exact length of the resulting string: 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StatusInfo").append(')') }

  override fun fromJson(reader: JsonReader): StatusInfo {
    var profile: StatusInfoProfile? = null
    var executor: StatusInfoExecutor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = statusInfoProfileAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("profile",
              "profile", reader)
        }
        1 -> {
          // Unlike profile there is no null check, so a null result simply leaves executor null.
          executor = nullableStatusInfoExecutorAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only profile is checked for absence; for example {"profile":{...}} alone yields a StatusInfo
    // with executor = null.
    return StatusInfo(
        profile = profile ?: throw JsonUtil.missingProperty("profile", "profile", reader),
        executor = executor
    )
  }

  override fun toJson(writer: JsonWriter, value: StatusInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    statusInfoProfileAdapter.toJson(writer, value.profile)
    writer.name("executor")
    nullableStatusInfoExecutorAdapter.toJson(writer, value.executor)
    writer.endObject()
  }
}
