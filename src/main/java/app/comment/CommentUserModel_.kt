package app.comment

import android.view.ViewParent
import app.payment.comment.CommentData
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [CommentUserModel] (the chat's own comments in the chat list), written by hand: its holder
 * and layout, ids that keep the model's type, and the chained attribute setter the chat controller calls.
 */
class CommentUserModel_ : CommentUserModel() {

    override fun createNewHolder(parent: ViewParent): CommentUserHolder = CommentUserHolder()

    override fun getDefaultLayout(): Int = R.layout.item_comment_user

    override fun id(id: Long): CommentUserModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): CommentUserModel_ {
        super.id(*ids)
        return this
    }

    override fun id(key: CharSequence?): CommentUserModel_ {
        super.id(key)
        return this
    }

    fun comment(comment: CommentData): CommentUserModel_ {
        onMutation()
        this.comment = comment
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CommentUserModel_ || !super.equals(other)) return false
        return comment == other.comment
    }

    override fun hashCode(): Int = 31 * super.hashCode() + comment.hashCode()
}
