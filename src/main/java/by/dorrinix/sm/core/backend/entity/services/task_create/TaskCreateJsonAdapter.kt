/*
 * Converts TaskCreate to and from a JSON object of nine keys, with each value handled by a Moshi
 * adapter fetched once in the constructor. Reading stores every known key in a local variable and
 * keeps a bitmask that records whether price was seen. The mask then decides between the plain
 * constructor and Kotlin's defaults constructor, which is looked up by reflection once and cached.
 * Writing emits all nine keys in declaration order. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package by.dorrinix.sm.core.backend.entity.services.task_create

import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskPrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import json.JsonUtil

internal class TaskCreateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskCreate>() {

    /**
     * These positions are the indexes selectName returns and match the when branches in fromJson;
     * price at index 5 also fixes its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "section_id",
        "title",
        "description",
        "images",
        "attachment",
        "price",
        "location",
        "contact",
        "deadline"
    )

    /**
     * The boxed Integer type lets a JSON null become a null sectionId instead of a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "sectionId")

    /**
     * Title, description and deadline all share this adapter, even though it is requested under
     * the name title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableListOfPhotoAdapter: JsonAdapter<List<Photo>?> =
        moshi.adapter<List<Photo>?>(
            Types.newParameterizedType(
                List::class.java,
                Photo::class.java,
            ),
            emptySet(),
            "images"
        ) as JsonAdapter<List<Photo>?>

    private val nullableListOfDocumentAdapter: JsonAdapter<List<Document>?> =
        moshi.adapter<List<Document>?>(
            Types.newParameterizedType(
                List::class.java,
                Document::class.java,
            ), emptySet(), "documents"
        ) as JsonAdapter<List<Document>?>

    private val nullableTaskPriceAdapter: JsonAdapter<TaskPrice?> =
        moshi.adapter(TaskPrice::class.java, emptySet(), "price")

    private val nullableLocationAdapter: JsonAdapter<Location?> =
        moshi.adapter(Location::class.java, emptySet(), "location")

    private val nullableContactAdapter: JsonAdapter<Contact?> =
        moshi.adapter(Contact::class.java, emptySet(), "contact")

    /**
     * Caches the reflective constructor lookup. Volatile makes a reference stored by one thread
     * visible to other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TaskCreate>? = null

    override fun fromJson(reader: JsonReader): TaskCreate {
        // All 32 bits start set, which means every parameter takes its default; reading a key
        // clears its bit, and only price at bit 5 is tracked.
        var mask0 = -1
        var sectionId: Int? = null
        var title: String? = null
        var description: String? = null
        var images: List<Photo>? = null
        var documents: List<Document>? = null
        var price: TaskPrice? = null
        var location: Location? = null
        var contact: Contact? = null
        var deadline: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> sectionId = nullableIntAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> images = nullableListOfPhotoAdapter.fromJson(reader)
                4 -> documents = nullableListOfDocumentAdapter.fromJson(reader)
                5 -> {
                    price = nullableTaskPriceAdapter.fromJson(reader)
                    // 0xffffffdf is -1 with bit 5 (value 32) cleared, which marks price as
                    // supplied even when its JSON value is null.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> location = nullableLocationAdapter.fromJson(reader)
                7 -> contact = nullableContactAdapter.fromJson(reader)
                8 -> deadline = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Equality means price was present, so the values go straight to the primary constructor;
        // a body without "price" leaves mask0 at -1 and takes the other branch.
        return if (mask0 == 0xffffffdf.toInt()) {
            TaskCreate(
                sectionId,
                title,
                description,
                images,
                documents,
                price,
                location,
                contact,
                deadline,
            )
        } else {
            // Missing price: go through the synthetic constructor so the default value is applied
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TaskCreate> =
                this.constructorRef ?: TaskCreate::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    TaskPrice::class.java,
                    Location::class.java,
                    Contact::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The constructor is stored after the first lookup, so later reads that omit
                    // price skip getDeclaredConstructor.
                    this.constructorRef = it
                }
            // The arguments follow the declared types: the nine fields, then the mask whose set
            // bit 5 makes Kotlin substitute the default null price, then null for the marker
            // parameter.
            localConstructor.newInstance(
                sectionId,
                title,
                description,
                images,
                documents,
                price,
                location,
                contact,
                deadline,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written, price included, and a null value's key is kept or dropped according to
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TaskCreate?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("section_id")
        nullableIntAdapter.toJson(writer, value.sectionId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("images")
        nullableListOfPhotoAdapter.toJson(writer, value.images)
        writer.name("attachment")
        nullableListOfDocumentAdapter.toJson(writer, value.documents)
        writer.name("price")
        nullableTaskPriceAdapter.toJson(writer, value.price)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value.location)
        writer.name("contact")
        nullableContactAdapter.toJson(writer, value.contact)
        writer.name("deadline")
        nullableStringAdapter.toJson(writer, value.deadline)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of the built text: 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TaskCreate").append(')')
    }
}
