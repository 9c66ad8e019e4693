/*
 * Turns a JSON object with proposals, total and page keys into a ProposalsWithTasks, and writes
 * one back with those keys in that order. Each field is read and written by a child adapter that
 * the Moshi instance supplies at construction. fromJson records in a bitmask whether the defaulted
 * proposals key appeared, then uses either the primary constructor or a reflected defaults
 * constructor, which it looks up once and keeps in constructorRef. If total or page is absent or
 * null, reading fails.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import jsonutil.JsonUtil

import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class ProposalsWithTasksJsonAdapter(moshi: Moshi) : JsonAdapter<ProposalsWithTasks>() {
  /**
   * selectName returns the index of a matched key in this order (0 proposals, 1 total, 2 page) or
   * -1 for any other key; the when in fromJson branches on these numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("proposals", "total", "page")

  private val listOfTaskWithProposalAdapter: JsonAdapter<List<TaskWithProposal>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TaskWithProposal::class.java),
      emptySet(), "proposals")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total")

  private val pageAdapter: JsonAdapter<Page> = moshi.adapter(Page::class.java, emptySet(), "page")

  @Volatile
  private var constructorRef: Constructor<ProposalsWithTasks>? = null

  override fun fromJson(reader: JsonReader): ProposalsWithTasks {
    reader.beginObject()
    // All bits start set and only bit 0 is ever cleared, so after the loop -1 means proposals was
    // absent and 0xfffffffe (-2) means it was read.
    var mask0 = -1
    var proposals: List<TaskWithProposal>? = null
    var total: Int? = null
    var page: Page? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          proposals = listOfTaskWithProposalAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("proposals", "proposals", reader)
          // proposals has a default value; clear its bit once it is read
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> total = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("total", "total", reader)
        2 -> page = pageAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("page", "page", reader)
        -1 -> {
          // Unknown keys are skipped together with their whole value, so extra fields in the
          // payload do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used
      return ProposalsWithTasks(
          proposals = proposals as List<TaskWithProposal>,
          total = total ?: throw JsonUtil.missingProperty("total", "total", reader),
          page = page ?: throw JsonUtil.missingProperty("page", "page", reader)
      )
    } else {
      // Missing defaulted parameters are filled in by the synthetic defaults constructor
      val localConstructor: Constructor<ProposalsWithTasks> = this.constructorRef ?:
          ProposalsWithTasks::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Page::class.java, Int::class.javaPrimitiveType,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"total":3,"page":{...}} leaves mask0 at -1, so bit 0 stays set and the
      // constructor substitutes the default for the null proposals argument; the trailing null
      // fills the marker parameter.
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
   * Writes all three keys on every call, and a null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ProposalsWithTasks?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("proposals")
    listOfTaskWithProposalAdapter.toJson(writer, value.proposals)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("page")
    pageAdapter.toJson(writer, value.page)
    writer.endObject()
  }

  /**
   * A capacity of 40 matches the output exactly: 21 characters of prefix, 18 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ProposalsWithTasks").append(')') }
}
