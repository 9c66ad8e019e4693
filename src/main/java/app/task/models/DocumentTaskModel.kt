package app.task.models

import android.view.ViewParent
import by.dorrinix.sm.core.backend.entity.services.Document
import lists.DocumentApi
import lists.DocumentHolder
import lists.DocumentModel

/**
 * The task page's documents row: the documents row of the executor's profile ([DocumentModel], over document_item)
 * with the task's attachments; a tap on a document goes to [selectedItem].
 */
class DocumentTaskModel : DocumentModel() {

    override fun createNewHolder(parent: ViewParent): DocumentHolder = DocumentHolder()

    override fun id(key: CharSequence?): DocumentTaskModel {
        super.id(key)
        return this
    }

    fun files(files: List<Document>): DocumentTaskModel {
        onMutation()
        this.documents = files
        return this
    }

    fun listener(listener: DocumentApi?): DocumentTaskModel {
        onMutation()
        this.selectedItem = listener
        return this
    }
}
