/*
 * Epoxy model that renders a Task into CommentTaskHolder. The title goes straight into the title
 * view. The second line shows the formatted price or, when the task has no price, a fixed string.
 */
package app.comment

import by.dorrinix.sm.R
import app.ui.compose2.UiUtils
import by.dorrinix.sm.core.backend.entity.services.task.Task
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import java.util.Locale

@EpoxyModelClass(layout = R.layout.item_comment_task)
abstract class CommentTaskModel : EpoxyModelWithHolder<CommentTaskHolder>() {

    @EpoxyAttribute
    var task: Task? = null

    override fun bind(holder: CommentTaskHolder) {
        holder.title.text = task?.title

        // The chosen text is lowercased with the root locale; a null task leaves the line null.
        holder.contactAndPrice.text = holder.itemView.context.let { context ->
            task?.let { currentTask ->
                currentTask.price?.let {
                    UiUtils.formatPriceWithCurrency(context, it)
                } ?: context.getString(R.string.comment_display_only_contacts)
            }
        }?.lowercase(Locale.ROOT)
    }
}
