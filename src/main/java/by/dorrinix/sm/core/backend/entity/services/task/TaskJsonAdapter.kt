/*
 * Converts Task objects to and from a JSON object with snake_case keys. Each field's value goes
 * through an adapter obtained once from the Moshi instance given to the constructor. Reading
 * matches each key against a fixed option table and keeps the value in a local variable. The Task
 * is built only after the whole object is consumed, so key order in the input does not matter.
 * Only "id" is required; every other field may be absent or null and then stays null. Writing
 * emits all nineteen keys in the option table's order.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import util.JsonUtil
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task_create.Contact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * JsonAdapter для [Task].
 */
class TaskJsonAdapter(moshi: Moshi) : JsonAdapter<Task>() {

    /**
     * The JSON key names. selectName returns a key's position in this list, so the indices 0 to 18
     * in fromJson depend on this exact order. Adding or reordering a key here must be matched in
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "profile_id",
        "title",
        "description",
        "section",
        "status",
        "proposals_qty",
        "quantity",
        "deadline",
        "location",
        "deleted",
        "unread",
        "price",
        "final_price",
        "executor_id",
        "contact",
        "author",
        "permissions",
        "is_seen",
    )

    /**
     * Uses the primitive Long class and serves only "id", the one field that is read as non-null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * The boxed java.lang.Long lets null be read and written. The same adapter serves both
     * profile_id and executor_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "profileId")
    /**
     * Shared by title and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableSectionAdapter: JsonAdapter<Section?> = moshi.adapter(Section::class.java, emptySet(), "section")
    private val nullableTaskStatusAdapter: JsonAdapter<TaskStatus?> = moshi.adapter(TaskStatus::class.java, emptySet(), "statusSource")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "proposalsQty")
    private val nullableQuantityAdapter: JsonAdapter<Quantity?> = moshi.adapter(Quantity::class.java, emptySet(), "quantity")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "deadline")
    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(
        Location::class.java,
        emptySet(),
        "location",
    )
    private val nullableDeletedAdapter: JsonAdapter<Deleted?> = moshi.adapter(Deleted::class.java, emptySet(), "deleted")
    private val nullableUnreadAdapter: JsonAdapter<Unread?> = moshi.adapter(Unread::class.java, emptySet(), "unread")
    /**
     * Shared by "price" and "final_price"; both are read and written as Price.
     */
    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "price")
    private val nullableContactAdapter: JsonAdapter<Contact?> = moshi.adapter(Contact::class.java, emptySet(), "contact")
    private val nullableAuthorAdapter: JsonAdapter<Author?> = moshi.adapter(Author::class.java, emptySet(), "author")
    private val nullablePermissionsAdapter: JsonAdapter<Permissions?> = moshi.adapter(Permissions::class.java, emptySet(), "permissions")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSeen")

    /**
     * Reads one JSON object. Each field starts as null so that a key missing from the input can be
     * detected after the loop. When a key appears twice, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): Task {
        var id: Long? = null
        var profileId: Long? = null
        var title: String? = null
        var description: String? = null
        var section: Section? = null
        var status: TaskStatus? = null
        var proposalsQty: Int? = null
        var quantity: Quantity? = null
        var deadline: Date? = null
        var location: Location? = null
        var deleted: Deleted? = null
        var unread: Unread? = null
        var price: Price? = null
        var finalPrice: Price? = null
        var executorId: Long? = null
        var contact: Contact? = null
        var author: Author? = null
        var permissions: Permissions? = null
        var isSeen: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                // An explicit JSON null for "id" throws here, and a missing "id" throws when the
                // Task is built below. For example, {"id":null} fails on this line, while {} fails
                // after endObject.
                0 -> id = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                1 -> profileId = nullableLongAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> section = nullableSectionAdapter.fromJson(reader)
                5 -> status = nullableTaskStatusAdapter.fromJson(reader)
                6 -> proposalsQty = nullableIntAdapter.fromJson(reader)
                7 -> quantity = nullableQuantityAdapter.fromJson(reader)
                8 -> deadline = nullableDateAdapter.fromJson(reader)
                9 -> location = nullableLocationAdapter.fromJson(reader)
                10 -> deleted = nullableDeletedAdapter.fromJson(reader)
                11 -> unread = nullableUnreadAdapter.fromJson(reader)
                12 -> price = nullablePriceAdapter.fromJson(reader)
                13 -> finalPrice = nullablePriceAdapter.fromJson(reader)
                14 -> executorId = nullableLongAdapter.fromJson(reader)
                15 -> contact = nullableContactAdapter.fromJson(reader)
                16 -> author = nullableAuthorAdapter.fromJson(reader)
                17 -> permissions = nullablePermissionsAdapter.fromJson(reader)
                18 -> isSeen = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // A key that is not in options is skipped together with its whole value,
                    // nested objects included, so extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The "id" key fills taskId and the "status" key fills statusSource. The other fields pass
        // through unchanged, null when absent.
        return Task(
            taskId = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            profileId = profileId,
            title = title,
            description = description,
            section = section,
            statusSource = status,
            proposalsQty = proposalsQty,
            quantity = quantity,
            deadline = deadline,
            location = location,
            deleted = deleted,
            unread = unread,
            price = price,
            finalPrice = finalPrice,
            executorId = executorId,
            contact = contact,
            author = author,
            permissions = permissions,
            isSeen = isSeen,
        )
    }

    /**
     * Writes every field in the option table's order and hands nullable values to their field
     * adapters. A null Task itself is rejected.
     */
    override fun toJson(writer: JsonWriter, value: Task?) {
        // To write a null Task, wrap this adapter with nullSafe(), as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.taskId)
        writer.name("profile_id")
        nullableLongAdapter.toJson(writer, value.profileId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("section")
        nullableSectionAdapter.toJson(writer, value.section)
        writer.name("status")
        nullableTaskStatusAdapter.toJson(writer, value.statusSource)
        writer.name("proposals_qty")
        nullableIntAdapter.toJson(writer, value.proposalsQty)
        writer.name("quantity")
        nullableQuantityAdapter.toJson(writer, value.quantity)
        writer.name("deadline")
        nullableDateAdapter.toJson(writer, value.deadline)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value.location)
        writer.name("deleted")
        nullableDeletedAdapter.toJson(writer, value.deleted)
        writer.name("unread")
        nullableUnreadAdapter.toJson(writer, value.unread)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("final_price")
        nullablePriceAdapter.toJson(writer, value.finalPrice)
        writer.name("executor_id")
        nullableLongAdapter.toJson(writer, value.executorId)
        writer.name("contact")
        nullableContactAdapter.toJson(writer, value.contact)
        writer.name("author")
        nullableAuthorAdapter.toJson(writer, value.author)
        writer.name("permissions")
        nullablePermissionsAdapter.toJson(writer, value.permissions)
        writer.name("is_seen")
        nullableBooleanAdapter.toJson(writer, value.isSeen)
        writer.endObject()
    }

    /**
     * The capacity of 26 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 4
     * for "Task" and 1 for ')'.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Task").append(')')
    }
}
