package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.sm.core.backend.entity.services.Document
import lists.DocumentApi

/**
 * The documents of an executor's profile, one row each with the document's name. A tap hands the document's file
 * address and [query] (the authorization header its download needs) to [listener].
 */
class DocumentsAdapter : RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {

    val documents: MutableList<Document> = ArrayList()

    var query: String? = null

    var listener: DocumentApi? = null

    class DocumentViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /** Shows the current documents again after the list was refilled. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = documents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DocumentViewHolder(view)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = documents[position]
        holder.name.text = document.name
        holder.name.setOnClickListener(View.OnClickListener { listener?.onDocumentReceived(document.file, query) })
    }
}
