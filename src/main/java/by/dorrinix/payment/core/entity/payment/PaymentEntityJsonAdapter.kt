/*
 * Converts PaymentEntity to and from a JSON object with keys "project", "type" and "id". project
 * and type are required and go through Moshi enum adapters that use the @Json names; id is an
 * optional string. fromJson gathers values while scanning and checks the required ones only after
 * endObject, so key order in the input does not matter.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.JsonUtil

@OptIn(ExperimentalStdlibApi::class)
class PaymentEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("project", "type", "id")

  private val paymentProjectAdapter: JsonAdapter<PaymentEntity.PaymentProject> =
      moshi.adapter(PaymentEntity.PaymentProject::class.java, emptySet(), "project")

  private val paymentTypeAdapter: JsonAdapter<PaymentEntity.PaymentType> =
      moshi.adapter(PaymentEntity.PaymentType::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PaymentEntity").append(')') }

  override fun fromJson(reader: JsonReader): PaymentEntity {
    var project: PaymentEntity.PaymentProject? = null
    var type: PaymentEntity.PaymentType? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with JSON null fails here through JsonUtil.unexpectedNull. An
          // absent key is handled differently and is caught after the loop.
          project = paymentProjectAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("project", "project", reader)
        }
        1 -> {
          type = paymentTypeAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("type", "type", reader)
        }
        2 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws from JsonUtil.missingProperty if "project" or "type" never appeared. project is
    // checked first, so an object missing both reports project.
    return PaymentEntity(
        project = project ?: throw JsonUtil.missingProperty("project", "project", reader),
        type = type ?: throw JsonUtil.missingProperty("type", "type", reader),
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project")
    paymentProjectAdapter.toJson(writer, value.project)
    writer.name("type")
    paymentTypeAdapter.toJson(writer, value.type)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
