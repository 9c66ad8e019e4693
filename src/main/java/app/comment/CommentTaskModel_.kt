package app.comment

import android.view.ViewParent
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.Task

/**
 * The model class the Epoxy processor generates for [CommentTaskModel] (the task at the chat's top in the chat list), written by hand: its holder
 * and layout, ids that keep the model's type, and the chained attribute setter the chat controller calls.
 */
class CommentTaskModel_ : CommentTaskModel() {

    override fun createNewHolder(parent: ViewParent): CommentTaskHolder = CommentTaskHolder()

    override fun getDefaultLayout(): Int = R.layout.item_comment_task

    override fun id(id: Long): CommentTaskModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): CommentTaskModel_ {
        super.id(*ids)
        return this
    }

    override fun id(key: CharSequence?): CommentTaskModel_ {
        super.id(key)
        return this
    }

    fun task(task: Task?): CommentTaskModel_ {
        onMutation()
        this.task = task
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CommentTaskModel_ || !super.equals(other)) return false
        return task == other.task
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (task?.hashCode() ?: 0)
}
