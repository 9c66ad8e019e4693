/*
 * Maps Messages to and from JSON, renaming the messages property to the key comments, while page
 * and total keep their own names. Each field has a delegate adapter, fetched from Moshi once at
 * construction: a list adapter, a Page adapter and an int adapter. fromJson fills three nullable
 * locals in whatever order the keys arrive and skips unknown keys. It checks for missing keys only
 * after endObject. toJson writes comments, page and total in that fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.chat

import json.JsonUtil
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData
import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MessagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Messages>() {

    /**
     * The index order must match the when branches in fromJson: comments is 0, page is 1 and total
     * is 2. Reordering these without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comments",
        "page",
        "total",
    )

    /**
     * Builds the List<ProposalCommentCreatedData> type at runtime, so Moshi supplies an adapter
     * that decodes each element rather than a raw List.
     */
    private val listOfProposalCommentCreatedDataAdapter: JsonAdapter<List<ProposalCommentCreatedData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProposalCommentCreatedData::class.java,
            ),
            emptySet(),
            "messages",
        )

    private val pageAdapter: JsonAdapter<Page> = moshi.adapter(
        Page::class.java,
        emptySet(),
        "page",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "total",
    )

    /**
     * 30 is the exact length: 21 for the prefix, 8 for Messages and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Messages").append(')')
    }

    override fun fromJson(reader: JsonReader): Messages {
        var messages: List<ProposalCommentCreatedData>? = null
        var page: Page? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messages = listOfProposalCommentCreatedDataAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "messages",
                        "comments",
                        reader,
                    )

                1 -> page = pageAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "page",
                    "page",
                    reader,
                )

                2 -> total = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "total",
                    "total",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Keys may arrive in any order, so the checks wait until here. For example, an object with
        // only total and page completes the loop and then fails on messages with the key comments.
        reader.endObject()
        return Messages(
            messages = messages ?: throw JsonUtil.missingProperty("messages", "comments", reader),
            page = page ?: throw JsonUtil.missingProperty("page", "page", reader),
            total = total ?: throw JsonUtil.missingProperty("total", "total", reader),
        )
    }

    /**
     * A null Messages is rejected here instead of being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Messages?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comments")
        listOfProposalCommentCreatedDataAdapter.toJson(writer, value.messages)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
