/*
 * Converts the subscription status change payload to and from JSON. fromJson reads id, status,
 * entity_type, entity_id and feature in any order, hands each value to the matching adapter
 * fetched from Moshi in the constructor, and leaves keys it never sees as null. toJson writes all
 * five keys back in the options order, so a round trip keeps every field.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.feature.Feature
import by.dorrinix.payment.core.entity.subscriptions.SubscriptionStatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SubscriptionStatusChangedEvent_SubscriptionStatusChangedDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionStatusChangedEvent.SubscriptionStatusChangedData>() {
  /**
   * selectName returns 0 to 4 in this order, and the when branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "entity_type",
      "entity_id", "feature")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nullableSubscriptionStatusAdapter: JsonAdapter<SubscriptionStatus?> =
      moshi.adapter(SubscriptionStatus::class.java, emptySet(), "status")

  /**
   * One string adapter serves both entity_type and entity_id; the entityType label only names the
   * property in lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "entityType")

  private val nullableFeatureAdapter: JsonAdapter<Feature?> =
      moshi.adapter(Feature::class.java, emptySet(), "feature")

  public override fun fromJson(reader: JsonReader):
      SubscriptionStatusChangedEvent.SubscriptionStatusChangedData {
    var id: Long? = null
    var status: SubscriptionStatus? = null
    var entityType: String? = null
    var entityId: String? = null
    var feature: Feature? = null
    reader.beginObject()
    // Unknown keys are skipped, so extra fields do not break parsing, and a repeated key keeps its
    // last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableLongAdapter.fromJson(reader)
        1 -> status = nullableSubscriptionStatusAdapter.fromJson(reader)
        2 -> entityType = nullableStringAdapter.fromJson(reader)
        3 -> entityId = nullableStringAdapter.fromJson(reader)
        4 -> feature = nullableFeatureAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscriptionStatusChangedEvent.SubscriptionStatusChangedData(
        id = id,
        status = status,
        entityType = entityType,
        entityId = entityId,
        feature = feature
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SubscriptionStatusChangedEvent.SubscriptionStatusChangedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // With serializeNulls off on the writer, a null field drops its name too, so the key is left
    // out of the output.
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("status")
    nullableSubscriptionStatusAdapter.toJson(writer, value_.status)
    writer.name("entity_type")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("entity_id")
    nullableStringAdapter.toJson(writer, value_.entityId)
    writer.name("feature")
    nullableFeatureAdapter.toJson(writer, value_.feature)
    writer.endObject()
  }

  /**
   * The capacity of 82 is the exact label length: 21 for the prefix, 60 for the class name and 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("SubscriptionStatusChangedEvent.SubscriptionStatusChangedData").append(')') }
}
