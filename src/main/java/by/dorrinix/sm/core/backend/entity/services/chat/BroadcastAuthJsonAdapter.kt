/*
 * Converts BroadcastAuth to and from a JSON object with two string keys, socket_id and
 * channel_name. fromJson walks the object once and matches each key against options. A repeated
 * key keeps its last value, and unknown keys are skipped. The result is built only after the
 * object closes, so an absent key fails with missingProperty, while an explicit null fails at once
 * with unexpectedNull.
 */
package by.dorrinix.sm.core.backend.entity.services.chat

import json.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BroadcastAuthJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BroadcastAuth>() {
  /**
   * The key order here fixes the indexes that selectName returns: socket_id is 0 and channel_name
   * is 1, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("socket_id",
      "channel_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "socketId")

  /**
   * The capacity of 35 is the exact length: 21 characters of prefix, 13 for BroadcastAuth and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BroadcastAuth").append(')') }

  override fun fromJson(reader: JsonReader): BroadcastAuth {
    var socketId: String? = null
    var channelName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> socketId = stringAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("socketId", "socket_id", reader)
        1 -> channelName = stringAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("channelName", "channel_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BroadcastAuth(
        socketId = socketId ?: throw JsonUtil.missingProperty("socketId", "socket_id", reader),
        channelName = channelName ?: throw JsonUtil.missingProperty("channelName", "channel_name",
            reader)
    )
  }

  /**
   * Writes socket_id and then channel_name, always in that order.
   */
  override fun toJson(writer: JsonWriter, value: BroadcastAuth?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("socket_id")
    stringAdapter.toJson(writer, value.socketId)
    writer.name("channel_name")
    stringAdapter.toJson(writer, value.channelName)
    writer.endObject()
  }
}
