/*
 * Converts TaskFull objects to and from JSON with Moshi, mapping keys such as profile_id, status
 * and attachment onto TaskFull's properties. fromJson walks the object once. It dispatches each
 * key by its index in options to a delegate adapter built in the constructor, and holds every
 * value in a local until the object closes. Required values fail on an explicit null as soon as
 * they are read, and fail again after the loop if they are absent. A bit mask then picks between
 * the primary constructor and a reflectively found defaults constructor, which is cached in
 * constructorRef. toJson writes all 23 keys in one fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import jsonutil.JsonUtil
import android.net.Uri
import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task_create.Contact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Every delegate adapter is resolved from the given Moshi once, when the adapter is constructed,
 * so reads and writes do no lookups.
 */
class TaskFullJsonAdapter(moshi: Moshi) : JsonAdapter<TaskFull>() {

    @Volatile
    private var constructorRef: Constructor<TaskFull>? = null

    /**
     * The position of each name is the value selectName returns, so the order must stay aligned
     * with the when branches in fromJson; for example "attachment" sits at index 13 and is stored
     * into documents.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "profile_id",
        "title",
        "description",
        "price",
        "status",
        "final_price",
        "created_at",
        "executor_id",
        "section",
        "location",
        "contact",
        "deadline",
        "attachment",
        "images",
        "deleted",
        "html_url",
        "permissions",
        "unread",
        "author",
        "quantity",
        "proposals_balance",
        "isContactPrice"
    )
    /**
     * This primitive-long adapter is reused for both id and profile_id, which the defaults
     * constructor lookup below also declares as primitive long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "id"
    )
    /**
     * One nullable String adapter serves both title and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )
    /**
     * Serves both price and final_price.
     */
    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(
        Price::class.java, emptySet(),
        "price"
    )
    /**
     * Non-null adapter, because status is required and fromJson rejects a null result.
     */
    private val taskStatusAdapter: JsonAdapter<TaskStatus> = moshi.adapter(
        TaskStatus::class.java, emptySet(),
        "taskStatus"
    )
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(),
        "createdAt"
    )
    /**
     * Uses the boxed Long type so executor_id may be null, unlike id and profile_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "executorId"
    )
    private val nullableSectionAdapter: JsonAdapter<Section?> = moshi.adapter(
        Section::class.java, emptySet(),
        "section"
    )
    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(
        Location::class.java, emptySet(),
        "location"
    )
    private val nullableContactAdapter: JsonAdapter<Contact?> = moshi.adapter(
        Contact::class.java, emptySet(),
        "contact"
    )
    /**
     * Non-null Date adapter for the required deadline; created_at uses nullableDateAdapter
     * instead.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(),
        "deadline"
    )
    private val listOfDocumentAdapter: JsonAdapter<List<Document>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Document::class.java
        ), emptySet(), "documents"
    )
    /**
     * Requested for List<Photo> but typed as MutableList, because its result is stored straight
     * into the images parameter.
     */
    private val mutableListOfPhotoAdapter: JsonAdapter<MutableList<Photo>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Photo::class.java
        ), emptySet(), "images"
    )
    private val nullableDeletedAdapter: JsonAdapter<Deleted?> = moshi.adapter(
        Deleted::class.java, emptySet(),
        "deleted"
    )
    private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "htmlUrl")
    private val nullablePermissionsAdapter: JsonAdapter<Permissions?> = moshi.adapter(
        Permissions::class.java, emptySet(),
        "permissions"
    )
    private val nullableUnreadAdapter: JsonAdapter<Unread?> = moshi.adapter(
        Unread::class.java, emptySet(),
        "unread"
    )
    private val nullableAuthorAdapter: JsonAdapter<Author?> = moshi.adapter(
        Author::class.java, emptySet(),
        "author"
    )
    private val nullableQuantityAdapter: JsonAdapter<Quantity?> = moshi.adapter(
        Quantity::class.java, emptySet(),
        "quantity"
    )
    private val nullableRespondSectionBalanceAdapter: JsonAdapter<RespondSectionBalance?> = moshi.adapter(
        RespondSectionBalance::class.java,
        emptySet(), "proposalsBalance"
    )
    /**
     * Boxed Boolean so that isContactPrice can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isContactPrice"
    )

    /**
     * Reads one JSON object into a TaskFull; if a key appears twice, its last value wins.
     */
    override fun fromJson(reader: JsonReader): TaskFull {
        reader.beginObject()
        // Bits are cleared for the defaulted parameters (images, isContactPrice) that were read
        var mask0 = -1
        // Every local starts as null. After the loop, null means the key was absent or, for
        // nullable fields, explicitly null.
        var taskId: Long? = null
        var profileId: Long? = null
        var title: String? = null
        var description: String? = null
        var price: Price? = null
        var taskStatus: TaskStatus? = null
        var finalPrice: Price? = null
        var createdAt: Date? = null
        var executorId: Long? = null
        var section: Section? = null
        var location: Location? = null
        var contact: Contact? = null
        var deadline: Date? = null
        var documents: List<Document>? = null
        var images: MutableList<Photo>? = null
        var deleted: Deleted? = null
        var htmlUrl: Uri? = null
        var permissions: Permissions? = null
        var unread: Unread? = null
        var author: Author? = null
        var quantity: Quantity? = null
        var proposalsBalance: RespondSectionBalance? = null
        var isContactPrice: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that options does
            // not list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their whole value, nested or not,
                    // so the reader is left positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    taskId = longAdapter.fromJson(reader)
                    // An explicit JSON null for a required field is rejected at once, and the
                    // error names both the Kotlin property and the JSON key.
                    if (taskId == null) {
                        throw JsonUtil.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    profileId = longAdapter.fromJson(reader)
                    if (profileId == null) {
                        throw JsonUtil.unexpectedNull("profileId", "profile_id", reader)
                    }
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                }
                5 -> {
                    taskStatus = taskStatusAdapter.fromJson(reader)
                    if (taskStatus == null) {
                        throw JsonUtil.unexpectedNull("taskStatus", "status", reader)
                    }
                }
                6 -> {
                    finalPrice = nullablePriceAdapter.fromJson(reader)
                }
                7 -> {
                    createdAt = nullableDateAdapter.fromJson(reader)
                }
                8 -> {
                    executorId = nullableLongAdapter.fromJson(reader)
                }
                9 -> {
                    section = nullableSectionAdapter.fromJson(reader)
                }
                10 -> {
                    location = nullableLocationAdapter.fromJson(reader)
                }
                11 -> {
                    contact = nullableContactAdapter.fromJson(reader)
                }
                12 -> {
                    deadline = dateAdapter.fromJson(reader)
                    if (deadline == null) {
                        throw JsonUtil.unexpectedNull("deadline", "deadline", reader)
                    }
                }
                13 -> {
                    // attachment is the JSON key behind the required documents property.
                    documents = listOfDocumentAdapter.fromJson(reader)
                    if (documents == null) {
                        throw JsonUtil.unexpectedNull("documents", "attachment", reader)
                    }
                }
                14 -> {
                    // images may be left out so that TaskFull's default applies, but an explicit
                    // null is rejected.
                    images = mutableListOfPhotoAdapter.fromJson(reader)
                    if (images == null) {
                        throw JsonUtil.unexpectedNull("images", "images", reader)
                    }
                    // Clears bit 14, which is the position of images among TaskFull's constructor
                    // parameters, to mark it as supplied.
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    deleted = nullableDeletedAdapter.fromJson(reader)
                }
                16 -> {
                    htmlUrl = nullableUriAdapter.fromJson(reader)
                }
                17 -> {
                    permissions = nullablePermissionsAdapter.fromJson(reader)
                }
                18 -> {
                    unread = nullableUnreadAdapter.fromJson(reader)
                }
                19 -> {
                    author = nullableAuthorAdapter.fromJson(reader)
                }
                20 -> {
                    quantity = nullableQuantityAdapter.fromJson(reader)
                }
                21 -> {
                    proposalsBalance = nullableRespondSectionBalanceAdapter.fromJson(reader)
                }
                22 -> {
                    isContactPrice = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // overrides the constructor default.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
            }
        }
        // Absent required keys can only be detected after the whole object has been consumed.
        reader.endObject()
        // 0xffbfbfff is -1 with bits 14 and 22 cleared, which means both images and isContactPrice
        // were read; any other mask means at least one of them needs its default.
        if (mask0 == 0xffbfbfff.toInt()) {
            // Every defaulted parameter was present, so the primary constructor can be used directly
            return TaskFull(
                id = taskId ?: throw JsonUtil.missingProperty("id", "id", reader),
                profileId = profileId
                    ?: throw JsonUtil.missingProperty("profileId", "profile_id", reader),
                title = title,
                description = description,
                price = price,
                taskStatus = taskStatus ?: throw JsonUtil.missingProperty("taskStatus", "status", reader),
                finalPrice = finalPrice,
                createdAt = createdAt,
                executorId = executorId,
                section = section,
                location = location,
                contact = contact,
                deadline = deadline ?: throw JsonUtil.missingProperty("deadline", "deadline", reader),
                documents = documents ?: throw JsonUtil.missingProperty("documents", "attachment", reader),
                images = images as MutableList<Photo>,
                deleted = deleted,
                htmlUrl = htmlUrl,
                permissions = permissions,
                unread = unread,
                author = author,
                quantity = quantity,
                proposalsBalance = proposalsBalance,
                isContactPrice = isContactPrice
            )
        } else {
            // Missing defaulted parameters are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<TaskFull> = this.constructorRef
                ?: TaskFull::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Price::class.java,
                    TaskStatus::class.java,
                    Price::class.java,
                    Date::class.java,
                    Long::class.javaObjectType,
                    Section::class.java,
                    Location::class.java,
                    Contact::class.java,
                    Date::class.java,
                    List::class.java,
                    List::class.java,
                    Deleted::class.java,
                    Uri::class.java,
                    Permissions::class.java,
                    Unread::class.java,
                    Author::class.java,
                    Quantity::class.java,
                    RespondSectionBalance::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow constructor order, and id and profileId are primitive long in
            // the lookup above. mask0 tells the synthetic constructor which parameters to default.
            // For example, with images read but isContactPrice absent, mask0 is 0xffffbfff, so bit
            // 22 stays set and the passed null is replaced by the default. The trailing null fills
            // the DEFAULT_CONSTRUCTOR_MARKER slot.
            return localConstructor.newInstance(
                taskId ?: throw JsonUtil.missingProperty("id", "id", reader),
                profileId ?: throw JsonUtil.missingProperty("profileId", "profile_id", reader),
                title,
                description,
                price,
                taskStatus ?: throw JsonUtil.missingProperty("taskStatus", "status", reader),
                finalPrice,
                createdAt,
                executorId,
                section,
                location,
                contact,
                deadline ?: throw JsonUtil.missingProperty("deadline", "deadline", reader),
                documents ?: throw JsonUtil.missingProperty("documents", "attachment", reader),
                images,
                deleted,
                htmlUrl,
                permissions,
                unread,
                author,
                quantity,
                proposalsBalance,
                isContactPrice,
                mask0,
                null
            )
        }
    }

    /**
     * Always visits all 23 keys in the order of options. Whether null values actually appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TaskFull?) {
        // A null TaskFull is refused here, so callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("profile_id")
        longAdapter.toJson(writer, value.profileId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("status")
        taskStatusAdapter.toJson(writer, value.taskStatus)
        writer.name("final_price")
        nullablePriceAdapter.toJson(writer, value.finalPrice)
        writer.name("created_at")
        nullableDateAdapter.toJson(writer, value.createdAt)
        writer.name("executor_id")
        nullableLongAdapter.toJson(writer, value.executorId)
        writer.name("section")
        nullableSectionAdapter.toJson(writer, value.section)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value.location)
        writer.name("contact")
        nullableContactAdapter.toJson(writer, value.contact)
        writer.name("deadline")
        dateAdapter.toJson(writer, value.deadline)
        writer.name("attachment")
        listOfDocumentAdapter.toJson(writer, value.documents)
        writer.name("images")
        // toMutableList builds a new list, so the adapter writes a copy of value.images that
        // matches its MutableList type.
        mutableListOfPhotoAdapter.toJson(writer, value.images.toMutableList())
        writer.name("deleted")
        nullableDeletedAdapter.toJson(writer, value.deleted)
        writer.name("html_url")
        nullableUriAdapter.toJson(writer, value.htmlUrl)
        writer.name("permissions")
        nullablePermissionsAdapter.toJson(writer, value.permissions)
        writer.name("unread")
        nullableUnreadAdapter.toJson(writer, value.unread)
        writer.name("author")
        nullableAuthorAdapter.toJson(writer, value.author)
        writer.name("quantity")
        nullableQuantityAdapter.toJson(writer, value.quantity)
        writer.name("proposals_balance")
        nullableRespondSectionBalanceAdapter.toJson(writer, value.proposalsBalance)
        // This key uses the same spelling that fromJson matches at index 22, so a written object
        // reads back into isContactPrice.
        writer.name("isContactPrice")
        nullableBooleanAdapter.toJson(writer, value.isContactPrice)
        writer.endObject()
    }

    /**
     * A capacity of 30 is exactly the length of GeneratedJsonAdapter(TaskFull): 21 + 8 + 1
     * characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TaskFull").append(')') }
}
