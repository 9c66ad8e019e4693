/*
 * Maps TaskReviewRating to and from a JSON object. It handles the id and text itself and passes
 * the nested rating to the adapter Moshi supplies for TaskReview. The JSON key profile_id differs
 * from the Kotlin name profileId, so the error calls receive both names.
 */
package by.dorrinix.sm.core.backend.entity.services.task_review

import util.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TaskReviewRatingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskReviewRating>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile_id", "review", "rating")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "profileId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "review")

  /**
   * The nullable type lets a missing or null rating simply leave the field null.
   */
  private val nullableTaskReviewAdapter: JsonAdapter<TaskReview?> =
      moshi.adapter(TaskReview::class.java, emptySet(), "rating")

  /**
   * profile_id and review must both be present and non-null, while rating may be absent, null or
   * an object. For example, {"profile_id":7,"review":"ok"} gives TaskReviewRating(7, "ok", null).
   */
  public override fun fromJson(reader: JsonReader): TaskReviewRating {
    var profileId: Long? = null
    var review: String? = null
    var rating: TaskReview? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null profile_id fails right away through unexpectedNull, whereas an absent one fails
        // only after endObject through missingProperty.
        0 -> profileId = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("profileId",
            "profile_id", reader)
        1 -> review = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("review",
            "review", reader)
        2 -> rating = nullableTaskReviewAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaskReviewRating(
        profileId = profileId ?: throw JsonUtil.missingProperty("profileId", "profile_id", reader),
        review = review ?: throw JsonUtil.missingProperty("review", "review", reader),
        rating = rating
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TaskReviewRating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile_id")
    longAdapter.toJson(writer, value_.profileId)
    writer.name("review")
    stringAdapter.toJson(writer, value_.review)
    // The nested TaskReview is written by the adapter Moshi supplies, so its layout follows that
    // adapter.
    writer.name("rating")
    nullableTaskReviewAdapter.toJson(writer, value_.rating)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TaskReviewRating").append(')') }
}
