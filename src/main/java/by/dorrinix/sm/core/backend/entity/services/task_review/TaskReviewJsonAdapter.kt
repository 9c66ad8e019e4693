/*
 * Maps TaskReview to and from a JSON object in which all four score keys are optional. One
 * boxed-Int adapter serves every field. The order of names in the options table fixes the indexes
 * that fromJson matches, so the two must change together.
 */
package by.dorrinix.sm.core.backend.entity.services.task_review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TaskReviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskReview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("politeness", "punctuality",
      "quality", "customer")

  /**
   * javaObjectType asks for boxed Integer rather than primitive int, so the adapter can return
   * null for a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "politeness")

  /**
   * No field is required: an absent or null key leaves its local null, and the constructor
   * receives those nulls explicitly. For example, {"quality":5,"tip":2} gives TaskReview(null,
   * null, 5, null).
   */
  public override fun fromJson(reader: JsonReader): TaskReview {
    var politeness: Int? = null
    var punctuality: Int? = null
    var quality: Int? = null
    var customer: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> politeness = nullableIntAdapter.fromJson(reader)
        1 -> punctuality = nullableIntAdapter.fromJson(reader)
        2 -> quality = nullableIntAdapter.fromJson(reader)
        3 -> customer = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaskReview(
        politeness = politeness,
        punctuality = punctuality,
        quality = quality,
        customer = customer
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TaskReview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names are written even when their values are null, and whether null entries reach
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("politeness")
    nullableIntAdapter.toJson(writer, value_.politeness)
    writer.name("punctuality")
    nullableIntAdapter.toJson(writer, value_.punctuality)
    writer.name("quality")
    nullableIntAdapter.toJson(writer, value_.quality)
    writer.name("customer")
    nullableIntAdapter.toJson(writer, value_.customer)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TaskReview").append(')')
      }
}
