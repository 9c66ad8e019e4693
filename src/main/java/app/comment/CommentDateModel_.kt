package app.comment

import android.view.ViewParent
import by.dorrinix.sm.R
import java.util.Date

/**
 * The model class the Epoxy processor generates for [CommentDateModel] (the day a run of comments closes with in the chat list), written by hand: its holder
 * and layout, ids that keep the model's type, and the chained attribute setter the chat controller calls.
 */
class CommentDateModel_ : CommentDateModel() {

    override fun createNewHolder(parent: ViewParent): CommentDateHolder = CommentDateHolder()

    override fun getDefaultLayout(): Int = R.layout.item_comment_date

    override fun id(id: Long): CommentDateModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): CommentDateModel_ {
        super.id(*ids)
        return this
    }

    override fun id(key: CharSequence?): CommentDateModel_ {
        super.id(key)
        return this
    }

    fun date(date: Date): CommentDateModel_ {
        onMutation()
        this.date = date
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CommentDateModel_ || !super.equals(other)) return false
        return date == other.date
    }

    override fun hashCode(): Int = 31 * super.hashCode() + date.hashCode()
}
