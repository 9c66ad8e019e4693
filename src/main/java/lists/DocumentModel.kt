package lists

import android.view.ViewParent
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.Document as DocumentsApiEntity
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
open class DocumentModel : EpoxyModelWithHolder<DocumentHolder>() {
    @EpoxyAttribute
    var title: String? = null

    /**
     * Left out of the model hash, so changing it alone does not make the model count as changed.
     */
    @EpoxyAttribute(hash = false)
    var selectedItem: DocumentApi? = null

    @EpoxyAttribute(DoNotHash)
    var documents: List<DocumentsApiEntity>? = mutableListOf()

    override fun getDefaultLayout(): Int = R.layout.document_item

    /** The generated setters the profile's controller calls: the chosen document's listener, and the access token
     * its download sends (the adapter hands it over as the query). */
    fun onDocumentListener(listener: DocumentApi?) { selectedItem = listener }

    fun accessToken(accessToken: String?) { title = accessToken }

    override fun createNewHolder(parent: ViewParent): DocumentHolder = DocumentHolder()

    override fun bind(viewHolder: DocumentHolder) {
        val adapter = viewHolder.adapter
        if (adapter != null) {
            val documents = this.documents
            // Skips the rebuild when the incoming list hashes the same as the adapter's; otherwise the
            // adapter is refilled and refreshed.
            if (documents != null && documents.hashCode() != adapter.documents.hashCode()) {
                android.support.v4.media.session.a_2.E(documents, adapter.documents)
                adapter.query = title
                adapter.refresh()
            }
        }
        // The listener is reassigned on every bind, even when documents are unchanged.
        adapter?.run {
            listener = selectedItem
        }
    }
}
