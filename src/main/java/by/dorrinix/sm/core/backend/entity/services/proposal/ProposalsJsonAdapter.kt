/*
 * Reads and writes Proposals with Moshi, passing the list, the count and the page object to
 * delegate adapters fetched once in the constructor. Unlike the single-proposal adapter, all three
 * keys are required: fromJson throws on a JSON null for any of them, and again after the loop if
 * one never appeared. Keys it does not know are skipped.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProposalsJsonAdapter(moshi: Moshi) : JsonAdapter<Proposals>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("proposals", "total", "page")

    /**
     * Types.newParameterizedType builds the List<Proposal> type, so Moshi returns a list adapter
     * that reads each element with the Proposal adapter.
     */
    private val listOfProposalAdapter: JsonAdapter<List<Proposal>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Proposal::class.java),
                emptySet(), "proposals")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "total")

    /**
     * Typed Page? so that fromJson can check for a null result and turn it into an error.
     */
    private val pageAdapter: JsonAdapter<Page?> = moshi.adapter(Page::class.java,
        emptySet(), "page")

    /**
     * For example {"proposals": [], "total": 0} leaves page null after the loop and throws
     * missingProperty for page; an empty list is accepted.
     */
    override fun fromJson(reader: JsonReader): Proposals {
        var proposals: List<Proposal>? = null
        var total: Int? = null
        var page: Page? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> proposals = listOfProposalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("proposals", "proposals", reader)
                1 -> total = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("total", "total", reader)
                2 -> page = pageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("page", "page", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so when several keys are missing only "proposals" is
        // reported first.
        return Proposals(
            proposals ?: throw Util.missingProperty("proposals", "proposals", reader),
            total ?: throw Util.missingProperty("total", "total", reader),
            page ?: throw Util.missingProperty("page", "page", reader))
    }

    /**
     * Always writes all three keys, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: Proposals?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("proposals")
        listOfProposalAdapter.toJson(writer, value.proposals)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.endObject()
    }
    /**
     * 31 is the label length: 21 characters for "GeneratedJsonAdapter(", 9 for "Proposals" and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Proposals").append(')')
    }
}
