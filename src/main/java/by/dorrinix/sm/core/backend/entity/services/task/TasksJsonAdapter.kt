/*
 * Converts Tasks to and from a JSON object with the keys tasks, total, page and proposals. Reading
 * collects each value first and then requires both lists: an explicit null throws at once, and a
 * missing key throws when Tasks is built. total and page may be absent or null. Writing emits all
 * four keys in order.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import util.JsonUtil
import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TasksJsonAdapter(moshi: Moshi) : JsonAdapter<Tasks>() {

    /**
     * selectName returns an index into this list, which must line up with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tasks", "total", "page", "proposals")
    /**
     * List elements are read and written by whatever Task adapter the Moshi instance returns.
     */
    private val listOfTaskAdapter: JsonAdapter<List<Task>> = moshi.adapter(Types.newParameterizedType(List::class.java, Task::class.java), emptySet(), "tasks")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")
    private val nullablePageAdapter: JsonAdapter<Page?> = moshi.adapter(Page::class.java, emptySet(), "page")
    /**
     * The name given here is the property name, proposal, while the JSON key is "proposals".
     */
    private val listOfProposalAdapter: JsonAdapter<List<Proposal>> = moshi.adapter(Types.newParameterizedType(List::class.java, Proposal::class.java), emptySet(), "proposal")

    override fun fromJson(reader: JsonReader): Tasks {
        var tasks: List<Task>?
        var total: Int?
        var page: Page?
        var proposals: List<Proposal>?
        reader.beginObject()
        // The values are reset after beginObject, and any key not seen stays null.
        tasks = null
        total = null
        page = null
        proposals = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tasks = listOfTaskAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tasks", "tasks", reader)
                1 -> total = nullableIntAdapter.fromJson(reader)
                2 -> page = nullablePageAdapter.fromJson(reader)
                // An explicit null list throws here, under the property name proposal and the JSON
                // key proposals.
                3 -> proposals = listOfProposalAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("proposal", "proposals", reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"tasks":[],"proposals":[]} gives empty lists with a null total and page,
        // while {"tasks":[]} throws for the missing proposals.
        return Tasks(
            tasks ?: throw JsonUtil.missingProperty("tasks", "tasks", reader),
            total,
            page,
            proposals ?: throw JsonUtil.missingProperty("proposal", "proposals", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Tasks?) {
        // A null Tasks is rejected; wrap this adapter with nullSafe() to allow one.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tasks")
        listOfTaskAdapter.toJson(writer, value.tasks)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("page")
        nullablePageAdapter.toJson(writer, value.page)
        writer.name("proposals")
        listOfProposalAdapter.toJson(writer, value.proposal)
        writer.endObject()
    }

    /**
     * 27 is the exact length: 21 for "GeneratedJsonAdapter(", 5 for "Tasks" and 1 for ')'.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Tasks").append(')')
    }
}
