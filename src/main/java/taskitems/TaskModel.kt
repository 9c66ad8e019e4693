package taskitems

import android.view.View
import android.view.ViewParent
import app.belsaria.epoxy.RespondItemHolder
import app.belsaria.epoxy.bindTask
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import com.airbnb.epoxy.EpoxyModelWithHolder
import taskactions.TaskActionListener

/**
 * One of the customer's own tasks in the "my tasks" list (the task row layout): title, description, price, the
 * proposals count and the "new" label while the task has unread messages or updates; a tap opens the task. The
 * executor's parts of the row (proposal, phones, review button) stay hidden. [showDivider] marks the last row of a
 * status group.
 */
class TaskModel : EpoxyModelWithHolder<RespondItemHolder>() {

    var task: Task? = null
    var unread: Unread? = null
    var listener: TaskActionListener? = null
    var showDivider: Boolean = false

    override fun id(id: Long): TaskModel = apply { super.id(id) }

    fun task(task: Task?) = apply { this.task = task }

    fun unread(unread: Unread?) = apply { this.unread = unread }

    fun listener(listener: TaskActionListener?) = apply { this.listener = listener }

    fun showDivider(showDivider: Boolean) = apply { this.showDivider = showDivider }

    override fun getDefaultLayout(): Int = R.layout.item_task

    override fun createNewHolder(parent: ViewParent): RespondItemHolder = RespondItemHolder()

    override fun bind(holder: RespondItemHolder) {
        val task = task ?: return
        holder.itemLayout.setOnClickListener { listener?.openTask(task.taskId) }
        holder.bindTask(task, unread)
        holder.proposalBlock.visibility = View.GONE
        holder.phones.visibility = View.GONE
        holder.createReviewButton.visibility = View.GONE
    }

    override fun equals(other: Any?): Boolean =
        other is TaskModel && super.equals(other) && task == other.task && unread == other.unread &&
            showDivider == other.showDivider

    override fun hashCode(): Int =
        ((super.hashCode() * 31 + (task?.hashCode() ?: 0)) * 31 + (unread?.hashCode() ?: 0)) * 31 +
            (if (showDivider) 1 else 0)
}
