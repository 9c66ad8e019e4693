/*
 * Converts Profile to and from JSON objects by hand. The constructor resolves one Moshi adapter
 * per value type up front. fromJson walks the object key by key, dispatching on the index the
 * options table yields, and keeps each value in a local. It builds Profile once the object closes,
 * failing on required fields that are absent or null. toJson writes the same eighteen keys back in
 * the order the options list them, so what it writes fromJson can read.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import jsonsupport.JsonUtil
import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

/**
 * Moshi adapter for [Profile].
 */
class ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile>() {
  /**
   * Position in this list is the index selectName returns, and the when branches 0 to 17 in
   * fromJson rely on it, so inserting or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "middle_name",
      "last_name", "display_name", "description", "photo", "cover", "phones",
      "rating", "status", "status_info", "created_tasks_qty", "created_at", "url",
      "html_url", "executor", "user_html_url")

  /**
   * Every sub-adapter is looked up here, at construction, so a Moshi instance that cannot supply
   * one of these types fails when this adapter is built rather than in the middle of a parse.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * Shared by firstName, middleName, lastName and description; a JSON null passes straight through
   * for these four.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  /**
   * Built from the same String type as the nullable adapter; display_name being non-null is
   * enforced only by the checks in fromJson, not by this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  /**
   * Shared by photo, cover, url, html_url and user_html_url.
   */
  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java,
      emptySet(), "photoUrl")

  /**
   * Types.newParameterizedType gives Moshi the full List<String> type, so element values are read
   * as strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "phones")

  private val ratingAdapter: JsonAdapter<Rating> = moshi.adapter(Rating::class.java,
      emptySet(), "rating")

  private val profileStatusAdapter: JsonAdapter<ProfileStatus> =
      moshi.adapter(ProfileStatus::class.java, emptySet(), "status")

  private val nullableStatusInfoAdapter: JsonAdapter<StatusInfo?> =
      moshi.adapter(StatusInfo::class.java, emptySet(), "statusInfo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "createdTasksCount")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "date")

  private val nullableExecutorAdapter: JsonAdapter<Executor?> =
      moshi.adapter(Executor::class.java, emptySet(), "executor")

  /**
   * Capacity 29 is the exact length of the result: 21 characters for the prefix and its
   * parenthesis, 7 for Profile and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Profile").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. Locals start
   * null, so an optional field that is absent and one sent as null end up the same.
   */
  public override fun fromJson(reader: JsonReader): Profile {
    var id: Long? = null
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var description: String? = null
    var photoUrl: Uri? = null
    var coverUrl: Uri? = null
    var phones: List<String>? = null
    var rating: Rating? = null
    var status: ProfileStatus? = null
    var statusInfo: StatusInfo? = null
    var createdTasksCount: Int? = null
    var date: Date? = null
    var url: Uri? = null
    var htmlUrl: Uri? = null
    var executor: Executor? = null
    var userHtmlUrl: Uri? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its value, nested objects included, which
          // leaves the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader)
          // An explicit null for a required key fails here with unexpectedNull; an absent key is
          // caught only after endObject, with missingProperty.
          if (id == null) {
              throw JsonUtil.unexpectedNull("id", "id", reader)
            }
        }
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> middleName = nullableStringAdapter.fromJson(reader)
        3 -> lastName = nullableStringAdapter.fromJson(reader)
        4 -> {
          displayName = stringAdapter.fromJson(reader)
          if (displayName == null) {
              throw JsonUtil.unexpectedNull("displayName", "display_name",
                  reader)
            }
        }
        5 -> description = nullableStringAdapter.fromJson(reader)
        6 -> photoUrl = nullableUriAdapter.fromJson(reader)
        7 -> coverUrl = nullableUriAdapter.fromJson(reader)
        8 -> phones = nullableListOfStringAdapter.fromJson(reader)
        9 -> {
          rating = ratingAdapter.fromJson(reader)
          if (rating == null) {
              throw JsonUtil.unexpectedNull("rating", "rating", reader)
            }
        }
        10 -> {
          status = profileStatusAdapter.fromJson(reader)
          if (status == null) {
              throw JsonUtil.unexpectedNull("status", "status", reader)
            }
        }
        11 -> statusInfo = nullableStatusInfoAdapter.fromJson(reader)
        12 -> {
          createdTasksCount = intAdapter.fromJson(reader)
          if (createdTasksCount == null) {
              throw JsonUtil.unexpectedNull("createdTasksCount",
                  "created_tasks_qty", reader)
            }
        }
        13 -> {
          date = dateAdapter.fromJson(reader)
          if (date == null) {
              throw JsonUtil.unexpectedNull("date", "created_at", reader)
            }
        }
        14 -> url = nullableUriAdapter.fromJson(reader)
        15 -> htmlUrl = nullableUriAdapter.fromJson(reader)
        16 -> executor = nullableExecutorAdapter.fromJson(reader)
        17 -> userHtmlUrl = nullableUriAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required fields are checked in the order id, displayName, rating, status, createdTasksCount,
    // date, so with rating and date both absent the error names rating. Checking id ahead of the
    // constructor lets it be passed as a plain Long.
    if (id == null) {
      throw JsonUtil.missingProperty("id", "id", reader)
    }
    val result = Profile(
        id = id,
        firstName = firstName,
        middleName = middleName,
        lastName = lastName,
        displayName = displayName ?: throw
            JsonUtil.missingProperty("displayName", "display_name", reader),
        description = description,
        photoUrl = photoUrl,
        coverUrl = coverUrl,
        phones = phones,
        rating = rating ?: throw JsonUtil.missingProperty("rating", "rating",
            reader),
        status = status ?: throw JsonUtil.missingProperty("status", "status",
            reader),
        statusInfo = statusInfo,
        createdTasksCount = createdTasksCount ?: throw
            JsonUtil.missingProperty("createdTasksCount", "created_tasks_qty",
                reader),
        date = date ?: throw JsonUtil.missingProperty("date", "created_at",
            reader),
        url = url,
        htmlUrl = htmlUrl,
        executor = executor,
        userHtmlUrl = userHtmlUrl
    )

    return result
  }

  /**
   * A non-null Profile gets all eighteen keys written, including those whose value is null;
   * whether a null key shows up in the output is decided by the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Profile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("first_name")
    this.nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("middle_name")
    this.nullableStringAdapter.toJson(writer, value_.middleName)
    writer.name("last_name")
    this.nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("display_name")
    this.stringAdapter.toJson(writer, value_.displayName)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("photo")
    this.nullableUriAdapter.toJson(writer, value_.photoUrl)
    writer.name("cover")
    this.nullableUriAdapter.toJson(writer, value_.coverUrl)
    writer.name("phones")
    this.nullableListOfStringAdapter.toJson(writer, value_.phones)
    writer.name("rating")
    this.ratingAdapter.toJson(writer, value_.rating)
    writer.name("status")
    this.profileStatusAdapter.toJson(writer, value_.status)
    writer.name("status_info")
    this.nullableStatusInfoAdapter.toJson(writer, value_.statusInfo)
    writer.name("created_tasks_qty")
    this.intAdapter.toJson(writer, value_.createdTasksCount)
    writer.name("created_at")
    this.dateAdapter.toJson(writer, value_.date)
    writer.name("url")
    this.nullableUriAdapter.toJson(writer, value_.url)
    writer.name("html_url")
    this.nullableUriAdapter.toJson(writer, value_.htmlUrl)
    writer.name("executor")
    this.nullableExecutorAdapter.toJson(writer, value_.executor)
    writer.name("user_html_url")
    this.nullableUriAdapter.toJson(writer, value_.userHtmlUrl)
    writer.endObject()
  }
}
