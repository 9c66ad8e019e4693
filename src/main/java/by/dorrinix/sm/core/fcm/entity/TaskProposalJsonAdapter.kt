/*
 * Reads and writes TaskProposal as a JSON object with two required Long fields, "task_id" and
 * "proposal_id". One primitive Long adapter serves both fields. fromJson collects them in any
 * order, skips unknown keys, and throws after endObject if either was never seen. toJson refuses a
 * null value and writes both keys in a fixed order.
 */
package by.dorrinix.sm.core.fcm.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskProposalJsonAdapter(moshi: Moshi) : JsonAdapter<TaskProposal>() {
  private val options: JsonReader.Options = JsonReader.Options.of("task_id",
      "proposal_id")

  /**
   * Both fields are read and written through this one adapter, despite the "taskId" label passed
   * to Moshi.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "taskId")

  override fun toString(): String = "GeneratedJsonAdapter(${"TaskProposal"})"

  override fun fromJson(reader: JsonReader): TaskProposal {
    var _reader = reader
    _reader.beginObject()
    var taskId: Long? = null
    var proposalId: Long? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> taskId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("taskId",
            "task_id", _reader)
        // Example: {"task_id":5,"proposal_id":null} fails here with unexpectedNull, while
        // {"task_id":5} gets through the loop and fails at construction with missingProperty.
        1 -> proposalId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("proposalId",
            "proposal_id", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // skipName and then skipValue drop both the unknown key and its whole value, nested
          // objects included, so extra fields do not stop parsing.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return TaskProposal(
        taskId = taskId ?: throw Util.missingProperty("taskId", "task_id", _reader),
        proposalId = proposalId ?: throw Util.missingProperty("proposalId", "proposal_id",
            _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TaskProposal?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("task_id")
    longAdapter.toJson(writer, value.taskId)
    writer.name("proposal_id")
    longAdapter.toJson(writer, value.proposalId)
    writer.endObject()
  }
}
