package app.task.models

import android.view.ViewParent
import by.dorrinix.sm.core.backend.entity.services.task.Author
import listener.AttachmentClickListener

/**
 * The model class the Epoxy processor generates for [ProfileModel], written by hand: its holder and layout, an id that
 * keeps the model's type and the chained setters under the names the task page's list calls (the executor's
 * active phone shows the contacts block, the unread messages are the new comments, the messages the comments).
 */
class ProfileModel_ : ProfileModel() {

    override fun createNewHolder(parent: ViewParent): ProfileHolder = ProfileHolder()

    override fun getDefaultLayout(): Int = 2131558662

    override fun id(key: CharSequence?): ProfileModel_ {
        super.id(key)
        return this
    }

    fun isActivePhoneNumber(isActivePhoneNumber: Boolean): ProfileModel_ {
        onMutation()
        this.showContacts = isActivePhoneNumber
        return this
    }

    fun phones(phones: List<String>?): ProfileModel_ {
        onMutation()
        this.phones = phones
        return this
    }

    fun author(author: Author?): ProfileModel_ {
        onMutation()
        this.author = author
        return this
    }

    fun unreadMessages(unreadMessages: Int): ProfileModel_ {
        onMutation()
        this.commentsNewCount = unreadMessages
        return this
    }

    fun messagesCount(messagesCount: Int): ProfileModel_ {
        onMutation()
        this.commentsQty = messagesCount
        return this
    }

    fun listener(listener: AttachmentClickListener?): ProfileModel_ {
        onMutation()
        this.onClickListener = listener
        return this
    }

    fun proposalId(proposalId: Long?): ProfileModel_ {
        onMutation()
        this.proposalId = proposalId
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProfileModel_ || !super.equals(other)) return false
        return profileId == other.profileId && author == other.author && commentsQty == other.commentsQty &&
            phones == other.phones && showContacts == other.showContacts && proposalId == other.proposalId &&
            commentsNewCount == other.commentsNewCount
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + profileId.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + commentsQty
        result = 31 * result + (phones?.hashCode() ?: 0)
        result = 31 * result + showContacts.hashCode()
        result = 31 * result + (proposalId?.hashCode() ?: 0)
        result = 31 * result + commentsNewCount
        return result
    }
}
