/*
 * Maps between a JSON object holding proposals, total and page and a ProposalsWithTasksJson, whose
 * proposals list holds ProposalWithTaskJson items. The list, int and Page values go through child
 * adapters that are taken from Moshi once, when the adapter is built. While reading, a bitmask
 * notes whether proposals was present. That bitmask decides between a direct primary-constructor
 * call and a reflective call to the defaults constructor, which is cached after its first lookup.
 * total and page have no defaults, so a null or absent value for either makes fromJson throw.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import jsonutil.JsonUtil

import by.dorrinix.sm.core.backend.entity.Page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class ProposalsWithTasksJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ProposalsWithTasksJson>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 that selectName returns; any key not in the
     * list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("proposals", "total", "page")

    private val listOfProposalWithTaskJsonAdapter: JsonAdapter<List<ProposalWithTaskJson>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProposalWithTaskJson::class.java),
            emptySet(), "proposals")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "total")

    private val pageAdapter: JsonAdapter<Page> = moshi.adapter(Page::class.java, emptySet(), "page")

    /**
     * Reflection cache for the defaults constructor, filled lazily in fromJson and shared by all
     * later calls on this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<ProposalsWithTasksJson>? = null

    override fun fromJson(reader: JsonReader): ProposalsWithTasksJson {
        reader.beginObject()
        // Starts as -1 with every bit set; reading proposals clears only bit 0, so the final value
        // is either -1 (absent) or -2 (present).
        var mask0 = -1
        var proposals: List<ProposalWithTaskJson>? = null
        var total: Int? = null
        var page: Page? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    proposals = listOfProposalWithTaskJsonAdapter.fromJson(reader) ?:
                            throw JsonUtil.unexpectedNull("proposals", "proposals", reader)
                    // proposals has a default value; clear its bit once it is read
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> total = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("total", "total", reader)
                2 -> page = pageAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("page", "page", reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key, so unrecognised fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a payload with proposals, total and page gives -1 and 0xfffffffe = -2, which
        // matches here and takes the direct constructor call.
        if (mask0 == 0xfffffffe.toInt()) {
            // Every defaulted parameter was read, so the primary constructor can be used
            return ProposalsWithTasksJson(
                proposals = proposals as List<ProposalWithTaskJson>,
                total = total ?: throw JsonUtil.missingProperty("total", "total", reader),
                page = page ?: throw JsonUtil.missingProperty("page", "page", reader)
            )
        } else {
            // Missing defaulted parameters are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<ProposalsWithTasksJson> = this.constructorRef ?:
                ProposalsWithTasksJson::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Page::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order matches the getDeclaredConstructor lookup: proposals (null when
            // absent), total, page, the mask telling which defaults to apply, and null for the
            // marker slot.
            return localConstructor.newInstance(
                proposals,
                total ?: throw JsonUtil.missingProperty("total", "total", reader),
                page ?: throw JsonUtil.missingProperty("page", "page", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws; otherwise proposals, total and page are always written, in that order.
     */
    override fun toJson(writer: JsonWriter, value: ProposalsWithTasksJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("proposals")
        listOfProposalWithTaskJsonAdapter.toJson(writer, value.proposals)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 for the prefix, 22 for the class name, 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ProposalsWithTasksJson").append(')') }
}
