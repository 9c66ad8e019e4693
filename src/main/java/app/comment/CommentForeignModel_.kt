package app.comment

import android.view.ViewParent
import app.payment.comment.CommentData
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [CommentForeignModel] (the other party's comments in the chat list), written by hand: its holder
 * and layout, ids that keep the model's type, and the chained attribute setter the chat controller calls.
 */
class CommentForeignModel_ : CommentForeignModel() {

    override fun createNewHolder(parent: ViewParent): CommentForeignHolder = CommentForeignHolder()

    override fun getDefaultLayout(): Int = R.layout.item_comment_foreign

    override fun id(id: Long): CommentForeignModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): CommentForeignModel_ {
        super.id(*ids)
        return this
    }

    override fun id(key: CharSequence?): CommentForeignModel_ {
        super.id(key)
        return this
    }

    fun comment(comment: CommentData): CommentForeignModel_ {
        onMutation()
        this.comment = comment
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CommentForeignModel_ || !super.equals(other)) return false
        return comment == other.comment
    }

    override fun hashCode(): Int = 31 * super.hashCode() + comment.hashCode()
}
