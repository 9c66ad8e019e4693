/*
 * Maps the JSON booleans comment, delete and edit to ProposalPermissions and back. All three keys
 * are required: a JSON null fails while its value is read, and a key that never appears fails once
 * the object is closed. One Boolean adapter is reused for every flag, and unknown keys are
 * skipped.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ProposalPermissionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProposalPermissions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "delete", "edit")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "comment")

  public override fun fromJson(reader: JsonReader): ProposalPermissions? {
    var comment: Boolean? = null
    var delete: Boolean? = null
    var edit: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> comment = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("comment",
            "comment", reader)
        1 -> delete = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("delete",
            "delete", reader)
        2 -> edit = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("edit", "edit",
            reader)
        -1 -> {
          // An unknown key's value may be any JSON, such as a nested object, and skipValue
          // consumes all of it. A duplicate known key is read again, and its last value wins.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in field order, so a body lacking both delete and edit reports
    // delete first.
    return ProposalPermissions(
        comment = comment ?: throw missingProperty("comment", "comment", reader),
        delete = delete ?: throw missingProperty("delete", "delete", reader),
        edit = edit ?: throw missingProperty("edit", "edit", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProposalPermissions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, producing output such as
    // {"comment":true,"delete":false,"edit":true}.
    writer.beginObject()
    writer.name("comment")
    this.booleanAdapter.toJson(writer, value_.comment)
    writer.name("delete")
    this.booleanAdapter.toJson(writer, value_.delete)
    writer.name("edit")
    this.booleanAdapter.toJson(writer, value_.edit)
    writer.endObject()
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(ProposalPermissions)"
  }
}
