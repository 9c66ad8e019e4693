/*
 * Converts ProposalExecutor to and from JSON with Moshi, reading keys in any order and writing
 * them in a fixed order. The constructor resolves one delegate adapter per field type from the
 * Moshi instance, and fromJson and toJson reuse them on every call. Reading collects each field
 * into a local and skips unknown keys. It checks that the two required values arrived only after
 * the object closes, then builds the result.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import android.net.Uri
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.profile.RatingExecutor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

public class ProposalExecutorJsonAdapter(moshi: Moshi) : JsonAdapter<ProposalExecutor>() {
  /**
   * The order of names fixes the indices selectName returns: 0 is id, 5 is completed_tasks_qty and
   * 8 is portfolio. Reordering this list without the when branches would route values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "created_at",
      "photo", "rating", "completed_tasks_qty", "phones", "is_premium", "portfolio")

  /**
   * Primitive long adapter for the required id; the trailing string only labels this lookup in
   * Moshi's error messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "photo")

  private val nullableRatingExecutorAdapter: JsonAdapter<RatingExecutor?> =
      moshi.adapter(RatingExecutor::class.java, emptySet(), "rating")

  /**
   * Primitive int adapter for the required completed-task count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "completedTasks")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "phones")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPremium")

  private val nullableListOfPhotoAdapter: JsonAdapter<List<Photo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Photo::class.java), emptySet(),
      "portfolio")

  /**
   * Every local starts null so an absent key can be told apart from a decoded value; a key
   * repeated in the input overwrites the earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): ProposalExecutor {
    var id: Long? = null
    var name: String? = null
    var createdAt: Date? = null
    var photo: Uri? = null
    var rating: RatingExecutor? = null
    var completedTasks: Int? = null
    var phones: List<String>? = null
    var isPremium: Boolean? = null
    var portfolio: List<Photo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any name not in options yields -1.
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          // Null here means the JSON carried an explicit null for a required field; it is reported
          // at once, naming both the property and the JSON key.
          if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          createdAt = nullableDateAdapter.fromJson(reader)
        }
        3 -> {
          photo = nullableUriAdapter.fromJson(reader)
        }
        4 -> {
          rating = nullableRatingExecutorAdapter.fromJson(reader)
        }
        5 -> {
          completedTasks = intAdapter.fromJson(reader)
          if (completedTasks == null) {
            throw Util.unexpectedNull("completedTasks", "completed_tasks_qty", reader)
          }
        }
        6 -> {
          phones = nullableListOfStringAdapter.fromJson(reader)
        }
        7 -> {
          isPremium = nullableBooleanAdapter.fromJson(reader)
        }
        8 -> {
          portfolio = nullableListOfPhotoAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched key and skipValue drops its whole
          // value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before validation, so a missing required key is reported only
    // after the whole object is read.
    reader.endObject()
    // For example {"id":5,"completed_tasks_qty":3} yields id 5, completedTasks 3 and every other
    // field null; without completed_tasks_qty, missingProperty is thrown instead.
    return ProposalExecutor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        createdAt = createdAt,
        photo = photo,
        rating = rating,
        completedTasks = completedTasks ?: throw Util.missingProperty("completedTasks",
            "completed_tasks_qty", reader),
        phones = phones,
        isPremium = isPremium,
        portfolio = portfolio,
    )
  }

  override fun toJson(writer: JsonWriter, value: ProposalExecutor?) {
    // Accepts only non-null values; a nullable value needs the nullSafe wrapper the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written in this order; whether null-valued ones appear depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("created_at")
    nullableDateAdapter.toJson(writer, value.createdAt)
    writer.name("photo")
    nullableUriAdapter.toJson(writer, value.photo)
    writer.name("rating")
    nullableRatingExecutorAdapter.toJson(writer, value.rating)
    writer.name("completed_tasks_qty")
    intAdapter.toJson(writer, value.completedTasks)
    writer.name("phones")
    nullableListOfStringAdapter.toJson(writer, value.phones)
    writer.name("is_premium")
    nullableBooleanAdapter.toJson(writer, value.isPremium)
    writer.name("portfolio")
    nullableListOfPhotoAdapter.toJson(writer, value.portfolio)
    writer.endObject()
  }

  /**
   * 38 is the exact result length: 21 characters for the prefix, 16 for the class name and one for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProposalExecutor").append(')') }
}
