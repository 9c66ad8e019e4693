/*
 * Reads and writes TaskFilter as a JSON object through Moshi. fromJson collects each known key
 * into a nullable local and uses a bit mask to track which of the two defaulted properties,
 * sections and regions, were present. When both were present, it calls the primary constructor
 * directly. Otherwise it calls the Kotlin defaults constructor, found by reflection and cached, so
 * that any missing list gets its empty default. toJson emits an object with the same key names.
 */
package by.dorrinix.sm.core.backend.entity.services.filter

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.JsonUtil
import java.lang.reflect.Constructor
import java.util.Date

public class TaskFilterJsonAdapter(moshi: Moshi) : JsonAdapter<TaskFilter>() {
  /**
   * Indices 0 to 5 of this list are the branch numbers tested in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sections", "regions",
      "notifications_enabled", "created_at", "unread")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val listOfSectionAdapter: JsonAdapter<List<Section>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java),
      emptySet(), "sections")

  private val listOfRegionAdapter: JsonAdapter<List<Region>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Region::class.java),
      emptySet(), "regions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "notificationsEnabled")

  private val nullableDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "createdAt")

  private val nullableUnreadAdapter: JsonAdapter<Unread> = moshi.adapter(Unread::class.java,
      emptySet(), "unread")

  @Volatile
  private var constructorRef: Constructor<TaskFilter>? = null

  override fun fromJson(reader: JsonReader): TaskFilter {
    var localConstructor = constructorRef
    // Each default-valued parameter clears its bit once it has been read.
    var mask0 = -1
    var id: Long? = null
    var sections: List<Section>? = null
    var regions: List<Region>? = null
    var notificationsEnabled: Boolean? = null
    var createdAt: Date? = null
    var unread: Unread? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw
              JsonUtil.nullValueError("id", "id", reader)
        }

        1 -> {
          sections = listOfSectionAdapter.fromJson(reader)
              ?: throw JsonUtil.nullValueError("sections", "sections", reader)
          // 0xFFFFFFFD is every bit except bit 1, so this clears the sections bit; the regions
          // branch clears bit 2 the same way.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }

        2 -> {
          regions = listOfRegionAdapter.fromJson(reader)
              ?: throw JsonUtil.nullValueError("regions", "regions", reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }

        3 -> {
          notificationsEnabled = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.nullValueError("notificationsEnabled", "notifications_enabled", reader)
        }

        4 -> {
          // createdAt and unread are nullable: an absent key and a JSON null both leave null
          // without an error.
          createdAt = nullableDateAdapter.fromJson(reader)
        }

        5 -> {
          unread = nullableUnreadAdapter.fromJson(reader)
        }

        -1 -> {
          // Extra fields in the input are skipped, so they do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, reached only when both sections and regions were
    // read, so the casts below cannot meet null. Example: if regions is missing, the mask stays
    // 0xFFFFFFFB and the else branch runs.
    if (mask0 == 0xFFFFFFF9.toInt()) {
      val sectionsNotNull = sections as List<Section>
      val regionsNotNull = regions as List<Region>
      return TaskFilter(id ?: throw JsonUtil.missingPropertyError("id", "id", reader),
          sectionsNotNull, regionsNotNull, notificationsEnabled ?: throw
          JsonUtil.missingPropertyError("notificationsEnabled", "notifications_enabled", reader),
          createdAt, unread)
    } else {
      // The parameter types must match the Kotlin defaults constructor: the six properties, then
      // the Int mask, then the marker type; any mismatch makes getDeclaredConstructor fail at
      // runtime.
      val localConstructorVal = if (localConstructor == null) {
        localConstructor = TaskFilter::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            List::class.java, List::class.java, Boolean::class.javaPrimitiveType, Date::class.java,
            Unread::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
        localConstructor
      } else {
        localConstructor
      }
      // sections or regions may still be null here; where its mask bit is set, the constructor
      // ignores the passed value and uses arrayListOf(). id and notificationsEnabled have no
      // defaults and are checked before the call.
      return localConstructorVal.newInstance(
          id ?: throw JsonUtil.missingPropertyError("id", "id", reader), sections, regions,
          notificationsEnabled ?: throw
          JsonUtil.missingPropertyError("notificationsEnabled", "notifications_enabled", reader),
          createdAt, unread, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: TaskFilter?) {
    // This follows the same non-null rule as the other adapter: a null TaskFilter throws instead
    // of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    a_2.y(value.id, longAdapter, writer, "sections")
    listOfSectionAdapter.toJson(writer, value.sections)
    writer.name("regions")
    listOfRegionAdapter.toJson(writer, value.regions)
    writer.name("notifications_enabled")
    booleanAdapter.toJson(writer, value.notificationsEnabled)
    writer.name("created_at")
    nullableDateAdapter.toJson(writer, value.createdAt)
    writer.name("unread")
    nullableUnreadAdapter.toJson(writer, value.unread)
    writer.endObject()
  }

  override fun toString(): String = a_2.q(32, "GeneratedJsonAdapter(TaskFilter)")
}
