package app.comment

import android.view.ViewParent
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [CommentShareContactsModel] (the shared-contacts notice in the chat list), written by hand: its holder
 * and layout, ids that keep the model's type, and the chained attribute setter the chat controller calls.
 */
class CommentShareContactsModel_ : CommentShareContactsModel() {

    override fun createNewHolder(parent: ViewParent): ContactInfoHolder = ContactInfoHolder()

    override fun getDefaultLayout(): Int = R.layout.item_contact_info

    override fun id(id: Long): CommentShareContactsModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): CommentShareContactsModel_ {
        super.id(*ids)
        return this
    }

    override fun id(key: CharSequence?): CommentShareContactsModel_ {
        super.id(key)
        return this
    }

    fun contactInfo(contactInfo: Int): CommentShareContactsModel_ {
        onMutation()
        this.contactInfo = contactInfo
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CommentShareContactsModel_ || !super.equals(other)) return false
        return contactInfo == other.contactInfo
    }

    override fun hashCode(): Int = 31 * super.hashCode() + contactInfo
}
