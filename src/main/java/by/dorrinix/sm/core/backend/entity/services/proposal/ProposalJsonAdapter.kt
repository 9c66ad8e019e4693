/*
 * Reads and writes Proposal objects as JSON with snake_case keys, delegating each field to an
 * adapter obtained from Moshi when the adapter is built. fromJson collects the fifteen fields into
 * local nullable holders. Only id must be present and non-null; every other field stays null when
 * its key is absent. A bitmask records whether status was seen. If it was, the regular constructor
 * runs; if not, a reflective call to Kotlin's default-arguments constructor lets Proposal apply
 * whatever default it declares for status. toJson writes all fifteen keys in the order of the
 * options list.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import android.net.Uri

import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.backend.entity.services.task.Unread

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor
import java.util.Date

public class ProposalJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Proposal>() {
  /**
   * Positions in this list are the indexes matched in fromJson's when, so status is 3 and
   * is_sticky is 14. Inserting or reordering a key must be mirrored in the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "task_id", "comment",
      "status", "executor", "price", "permissions", "created_at", "updated_at", "comments_qty",
      "task", "html_url", "unread", "is_seen", "is_sticky")

  /**
   * This adapter uses the primitive Long type for id, which must not be null, unlike the nullable
   * adapters that follow.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "taskId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "comment")

  private val nullableProposalStatusAdapter: JsonAdapter<ProposalStatus?> = moshi.adapter<ProposalStatus?>(ProposalStatus::class.java,
      emptySet(), "status")

  private val nullableProposalExecutorAdapter: JsonAdapter<ProposalExecutor?> = moshi.adapter<ProposalExecutor?>(ProposalExecutor::class.java,
      emptySet(), "executor")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter<Price?>(Price::class.java,
      emptySet(), "price")

  private val nullableProposalPermissionsAdapter: JsonAdapter<ProposalPermissions?> = moshi.adapter<ProposalPermissions?>(ProposalPermissions::class.java,
      emptySet(), "permissions")

  /**
   * One Date adapter serves both created_at and updated_at, and the date format is whatever the
   * Date adapter registered in this Moshi instance uses.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "createdAt")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "commentsCount")

  private val nullableTaskAdapter: JsonAdapter<Task?> = moshi.adapter<Task?>(Task::class.java,
      emptySet(), "task")

  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter<Uri?>(Uri::class.java,
      emptySet(), "htmlUrl")

  private val nullableUnreadAdapter: JsonAdapter<Unread?> = moshi.adapter<Unread?>(Unread::class.java,
      emptySet(), "unread")

  /**
   * Shared by is_seen and is_sticky.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isSeen")

  /**
   * Caches the reflected default-arguments constructor across calls. Volatile makes a value stored
   * by one thread visible to others, and two threads racing here at worst both look up and store
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Proposal>? = null

  public override fun fromJson(reader: JsonReader): Proposal? {
    var id: Long? = null
    var taskId: Long? = null
    var comment: String? = null
    var status: ProposalStatus? = null
    var executor: ProposalExecutor? = null
    var price: Price? = null
    var permissions: ProposalPermissions? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var commentsCount: Int? = null
    var task: Task? = null
    var htmlUrl: Uri? = null
    var unread: Unread? = null
    var isSeen: Boolean? = null
    var isSticky: Boolean? = null
    // Starts as -1, with all bits set, meaning every parameter that has a default should use it.
    // Reading status clears bit 3, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> taskId = this.nullableLongAdapter.fromJson(reader)
        2 -> comment = this.nullableStringAdapter.fromJson(reader)
        3 -> {
          status = this.nullableProposalStatusAdapter.fromJson(reader)
          // 0xfffffff7 is -1 with bit 3 cleared, and bit 3 is status's position among the
          // constructor parameters, counting from zero.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> executor = this.nullableProposalExecutorAdapter.fromJson(reader)
        5 -> price = this.nullablePriceAdapter.fromJson(reader)
        6 -> permissions = this.nullableProposalPermissionsAdapter.fromJson(reader)
        7 -> createdAt = this.nullableDateAdapter.fromJson(reader)
        8 -> updatedAt = this.nullableDateAdapter.fromJson(reader)
        9 -> commentsCount = this.nullableIntAdapter.fromJson(reader)
        10 -> task = this.nullableTaskAdapter.fromJson(reader)
        11 -> htmlUrl = this.nullableUriAdapter.fromJson(reader)
        12 -> unread = this.nullableUnreadAdapter.fromJson(reader)
        13 -> isSeen = this.nullableBooleanAdapter.fromJson(reader)
        14 -> isSticky = this.nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Keys not in options are skipped along with their values so parsing continues. A
          // repeated known key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means status appeared, so every argument is known and the plain constructor runs.
    // For example, {"id":1,"status":...} takes this branch, while {"id":1} leaves mask0 at -1 and
    // goes to the reflective branch.
    if (mask0 == 0xfffffff7.toInt()) {
      return Proposal(
          id = id ?: throw missingProperty("id", "id", reader),
          taskId = taskId,
          comment = comment,
          status = status,
          executor = executor,
          price = price,
          permissions = permissions,
          createdAt = createdAt,
          updatedAt = updatedAt,
          commentsCount = commentsCount,
          task = task,
          htmlUrl = htmlUrl,
          unread = unread,
          isSeen = isSeen,
          isSticky = isSticky,
      )
    } else {
      // Looks up Kotlin's default-arguments constructor by its exact signature: the fifteen field
      // types, then the Int mask, then the marker type. If Proposal's fields change, this list
      // must change with them, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructorRef = this.constructorRef
      ?: Proposal::class.java.getDeclaredConstructor(
                       Long::class.javaPrimitiveType, Long::class.javaObjectType,
                       String::class.java,
                       ProposalStatus::class.java, ProposalExecutor::class.java,
                       Price::class.java, ProposalPermissions::class.java,
                       Date::class.java, Date::class.java, Int::class.javaObjectType,
                       Task::class.java, Uri::class.java, Unread::class.java,
                       Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                       Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                       this.constructorRef = it }
      // The id check applies on this path as well. mask0 tells the constructor which parameters
      // take their defaults, and the trailing null fills the marker slot.
      return localConstructorRef.newInstance(
          id ?: throw missingProperty("id","id", reader),
          taskId,
          comment,
          status,
          executor,
          price,
          permissions,
          createdAt,
          updatedAt,
          commentsCount,
          task,
          htmlUrl,
          unread,
          isSeen,
          isSticky,
          mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Proposal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null. Whether those nulls appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("task_id")
    this.nullableLongAdapter.toJson(writer, value_.taskId)
    writer.name("comment")
    this.nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("status")
    this.nullableProposalStatusAdapter.toJson(writer, value_.status)
    writer.name("executor")
    this.nullableProposalExecutorAdapter.toJson(writer, value_.executor)
    writer.name("price")
    this.nullablePriceAdapter.toJson(writer, value_.price)
    writer.name("permissions")
    this.nullableProposalPermissionsAdapter.toJson(writer, value_.permissions)
    writer.name("created_at")
    this.nullableDateAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    this.nullableDateAdapter.toJson(writer, value_.updatedAt)
    writer.name("comments_qty")
    this.nullableIntAdapter.toJson(writer, value_.commentsCount)
    writer.name("task")
    this.nullableTaskAdapter.toJson(writer, value_.task)
    writer.name("html_url")
    this.nullableUriAdapter.toJson(writer, value_.htmlUrl)
    writer.name("unread")
    this.nullableUnreadAdapter.toJson(writer, value_.unread)
    writer.name("is_seen")
    this.nullableBooleanAdapter.toJson(writer, value_.isSeen)
    writer.name("is_sticky")
    this.nullableBooleanAdapter.toJson(writer, value_.isSticky)
    writer.endObject()
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(Proposal)"
  }
}
