/*
 * Sets up a row that shows documents in a horizontal list with nested scrolling off. bindView
 * wires the layout manager, the attachment and a new DocumentsAdapter, which DocumentModel.bind
 * later fills and hands the listener to.
 */
package lists

import by.dorrinix.sm.R
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DocumentsAdapter
import holders.BaseViewHolder
import listhelpers.RecyclerAttachment

class DocumentHolder : BaseViewHolder() {
    val documentList: RecyclerView by bindViewById(R.id.document_list_view)

    /**
     * Null until bindView runs, so DocumentModel.bind leaves the row untouched while it is unset.
     */
    var adapter: DocumentsAdapter? = null

    override fun bindView(itemView: View) {
        containerView = itemView
        val context = itemView.context
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        documentList.layoutManager = layoutManager
        RecyclerAttachment(0).attachTo(documentList)
        adapter = DocumentsAdapter()
        documentList.adapter = adapter
        documentList.isNestedScrollingEnabled = false
    }
}
