/*
 * Converts an Executor to and from a JSON object for Moshi. fromJson walks the object's keys,
 * matches each against the options table by index and hands the value to a per-type delegate
 * adapter fetched once from Moshi at construction. toJson writes the twelve keys in a fixed order
 * through the same delegates. No property is required: an absent key leaves its property null, and
 * unknown keys are skipped, so extra fields from the server don't break parsing.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.Photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExecutorJsonAdapter(moshi: Moshi) : JsonAdapter<Executor>() {
    /**
     * The order of these names fixes the indexes selectName returns in fromJson, so "type" is 0
     * and "is_suspended" is 11; inserting or reordering a name means renumbering the when branches
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf(
        "type",
        "first_name",
        "middle_name",
        "last_name",
        "legal_info",
        "documents",
        "portfolio",
        "sections",
        "regions",
        "status",
        "completed_tasks_qty",
        "is_suspended"))

    private val nullableExecutorTypeAdapter: JsonAdapter<ExecutorType?> =
            moshi.adapter(ExecutorType::class.java, emptySet(), "type")

    /**
     * One String delegate serves first, middle and last names; the third argument only labels the
     * property in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableLegalInfoAdapter: JsonAdapter<LegalInfo?> =
            moshi.adapter(LegalInfo::class.java, emptySet(), "legalInfo")

    private val nullableListOfDocumentAdapter: JsonAdapter<List<Document>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Document::class.java), emptySet(), "documents")

    private val nullableListOfPhotoAdapter: JsonAdapter<List<Photo>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Photo::class.java), emptySet(), "portfolio")

    /**
     * javaObjectType gives the boxed Integer, because a List element type can't be the primitive
     * int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType), emptySet(), "sections")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Long::class.javaObjectType), emptySet(), "regions")

    private val nullableExecutorStatusAdapter: JsonAdapter<ExecutorStatus?> =
            moshi.adapter(ExecutorStatus::class.java, emptySet(), "status")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "completedTasks")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuspended")

    /**
     * Every local starts as null, so a key missing from the input stays null in the result, and a
     * key that repeats is overwritten by its later value.
     */
    override fun fromJson(reader: JsonReader): Executor {
        reader.beginObject()
        var type: ExecutorType? = null
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var legalInfo: LegalInfo? = null
        var documents: List<Document>? = null
        var portfolio: List<Photo>? = null
        var sections: List<Int>? = null
        var regions: List<Long>? = null
        var status: ExecutorStatus? = null
        var completedTasks: Int? = null
        var isSuspended: Boolean? = null
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index, or returns -1 without
            // consuming anything, which is why the unknown branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> type = nullableExecutorTypeAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> middleName = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> legalInfo = nullableLegalInfoAdapter.fromJson(reader)
                5 -> documents = nullableListOfDocumentAdapter.fromJson(reader)
                6 -> portfolio = nullableListOfPhotoAdapter.fromJson(reader)
                7 -> sections = nullableListOfIntAdapter.fromJson(reader)
                8 -> regions = nullableListOfLongAdapter.fromJson(reader)
                // The enum delegate maps the JSON strings declared on ExecutorStatus, for example
                // "charge_down" to CHARGE_DOWN.
                9 -> status = nullableExecutorStatusAdapter.fromJson(reader)
                10 -> completedTasks = nullableIntAdapter.fromJson(reader)
                11 -> isSuspended = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Once hasNext is false the reader sits at the closing brace, so endObject succeeds and
        // leaves the reader after this object for the caller.
        reader.endObject()
        // Since no property is required, building the result can't fail on missing keys; any error
        // here has already come from a delegate.
        return Executor(
                type = type,
                firstName = firstName,
                middleName = middleName,
                lastName = lastName,
                legalInfo = legalInfo,
                documents = documents,
                portfolio = portfolio,
                sections = sections,
                regions = regions,
                status = status,
                completedTasks = completedTasks,
                isSuspended = isSuspended
        )
    }

    /**
     * A null Executor is not turned into JSON null; a caller that needs that wraps this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Executor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is named before its value, but with the writer's default of serializeNulls off,
        // a null property drops both its name and its value, so only non-null properties reach the
        // output.
        writer.beginObject()
        writer.name("type")
        nullableExecutorTypeAdapter.toJson(writer, value_.type)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("middle_name")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("legal_info")
        nullableLegalInfoAdapter.toJson(writer, value_.legalInfo)
        writer.name("documents")
        nullableListOfDocumentAdapter.toJson(writer, value_.documents)
        writer.name("portfolio")
        nullableListOfPhotoAdapter.toJson(writer, value_.portfolio)
        writer.name("sections")
        nullableListOfIntAdapter.toJson(writer, value_.sections)
        writer.name("regions")
        nullableListOfLongAdapter.toJson(writer, value_.regions)
        writer.name("status")
        nullableExecutorStatusAdapter.toJson(writer, value_.status)
        writer.name("completed_tasks_qty")
        nullableIntAdapter.toJson(writer, value_.completedTasks)
        writer.name("is_suspended")
        nullableBooleanAdapter.toJson(writer, value_.isSuspended)
        writer.endObject()
    }

    override fun toString(): String {
        // The 30 is only the builder's starting capacity and equals the label's length.
        return buildString(30) { append("GeneratedJsonAdapter(Executor)") }
    }
}
