/*
 * Converts ProposalWithTaskJson to and from JSON with Moshi's streaming reader and writer. The
 * constructor fetches one delegate adapter per distinct field type from the Moshi instance.
 * fromJson walks the object key by key into local variables and then builds the data class, while
 * toJson writes all fourteen keys in a fixed order. The key order in options fixes the index
 * numbers matched in fromJson, so the two must change together. Only id is required: a null or
 * absent id throws, and every other field may be null or missing.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * The Moshi instance is only used to resolve the delegate adapters during construction; it is not
 * kept as a property.
 */
internal class ProposalWithTaskJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProposalWithTaskJson>() {
    /**
     * selectName returns the zero-based position of the matched key in this list, so "price" gives
     * 4 and "is_sticky" gives 13; a key not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "task_id",
        "comment", "status", "price", "created_at", "updated_at", "comments_qty",
        "permissions", "executor", "is_seen", "task", "unread", "is_sticky")

    /**
     * Long::class.java is the primitive long type, unlike the javaObjectType lookups below, so
     * this delegate is meant for the one non-null field.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    /**
     * javaObjectType requests the boxed Long adapter, so a JSON null for task_id can come back as
     * null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "taskId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "comment")

    private val nullableProposalStatusAdapter: JsonAdapter<ProposalStatus?> =
        moshi.adapter(ProposalStatus::class.java, emptySet(), "status")

    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
        emptySet(), "price")

    /**
     * One Date adapter serves both createdAt and updatedAt; the date format it accepts depends on
     * the adapter the Moshi instance supplies for Date.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "createdAt")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "commentsQty")

    private val nullableProposalPermissionsAdapter: JsonAdapter<ProposalPermissions?> =
        moshi.adapter(ProposalPermissions::class.java, emptySet(), "permissions")

    private val nullableProposalExecutorAdapter: JsonAdapter<ProposalExecutor?> =
        moshi.adapter(ProposalExecutor::class.java, emptySet(), "executor")

    /**
     * Shared by isSeen and isSticky, the two Boolean fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isSeen")

    private val nullableTaskAdapter: JsonAdapter<Task?> = moshi.adapter(Task::class.java,
        emptySet(), "task")

    private val nullableUnreadAdapter: JsonAdapter<Unread?> = moshi.adapter(Unread::class.java,
        emptySet(), "unread")

    /**
     * Keys may arrive in any order; a repeated key overwrites the earlier value, because each
     * branch only assigns.
     */
    override fun fromJson(reader: JsonReader): ProposalWithTaskJson {
        // Every local starts null, so after the loop a still-null id means the key never appeared,
        // while for the nullable fields null just passes through.
        var id: Long? = null
        var taskId: Long? = null
        var comment: String? = null
        var status: ProposalStatus? = null
        var price: Price? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var commentsQty: Int? = null
        var permissions: ProposalPermissions? = null
        var executor: ProposalExecutor? = null
        var isSeen: Boolean? = null
        var task: Task? = null
        var unread: Unread? = null
        var isSticky: Boolean? = null

        // beginObject fails if the next token is not an object start, so a top-level null or array
        // is rejected here.
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options order; for example the key "comments_qty" returns 7
            // and lands in commentsQty.
            when (reader.selectName(options)) {
                // An explicit null for id throws here, naming the JSON key; an absent id is caught
                // later, when the object is built.
                0 -> id = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> taskId = nullableLongAdapter.fromJson(reader)
                2 -> comment = nullableStringAdapter.fromJson(reader)
                3 -> status = nullableProposalStatusAdapter.fromJson(reader)
                4 -> price = nullablePriceAdapter.fromJson(reader)
                5 -> createdAt = nullableDateAdapter.fromJson(reader)
                6 -> updatedAt = nullableDateAdapter.fromJson(reader)
                7 -> commentsQty = nullableIntAdapter.fromJson(reader)
                8 -> permissions = nullableProposalPermissionsAdapter.fromJson(reader)
                9 -> executor = nullableProposalExecutorAdapter.fromJson(reader)
                10 -> isSeen = nullableBooleanAdapter.fromJson(reader)
                11 -> task = nullableTaskAdapter.fromJson(reader)
                12 -> unread = nullableUnreadAdapter.fromJson(reader)
                // is_sticky reuses the Boolean adapter created for isSeen.
                13 -> isSticky = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped: the name and its whole value, even a nested
                    // object, are skipped so the loop stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace after the last key, leaving the reader just past this object
        // for any enclosing parse.
        reader.endObject()
        // id falls back to missingProperty when the key never appeared; {"task_id": 5} reaches
        // here with id null and throws, while {"id": 5} builds an object with every other field
        // null.
        return ProposalWithTaskJson(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                taskId = taskId,
                comment = comment,
                status = status,
                price = price,
                createdAt = createdAt,
                updatedAt = updatedAt,
                commentsQty = commentsQty,
                permissions = permissions,
                executor = executor,
                isSeen = isSeen,
                task = task,
                unread = unread,
                isSticky = isSticky
            )
    }

    /**
     * Writes every key, including null fields, through their nullable delegates; whether a pair
     * like "comment": null shows up in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ProposalWithTaskJson?) {
        // This adapter never writes a bare null value itself; null handling is left to a
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The key names written here must match the options list so that output reads back into
        // the same fields.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("task_id")
        nullableLongAdapter.toJson(writer, value.taskId)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("status")
        nullableProposalStatusAdapter.toJson(writer, value.status)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("created_at")
        nullableDateAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        nullableDateAdapter.toJson(writer, value.updatedAt)
        writer.name("comments_qty")
        nullableIntAdapter.toJson(writer, value.commentsQty)
        writer.name("permissions")
        nullableProposalPermissionsAdapter.toJson(writer, value.permissions)
        writer.name("executor")
        nullableProposalExecutorAdapter.toJson(writer, value.executor)
        writer.name("is_seen")
        nullableBooleanAdapter.toJson(writer, value.isSeen)
        writer.name("task")
        nullableTaskAdapter.toJson(writer, value.task)
        writer.name("unread")
        nullableUnreadAdapter.toJson(writer, value.unread)
        writer.name("is_sticky")
        nullableBooleanAdapter.toJson(writer, value.isSticky)
        writer.endObject()
    }

    /**
     * The capacity 42 equals the label length: 21 characters for "GeneratedJsonAdapter(", 20 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ProposalWithTaskJson").append(')')
    }
}
