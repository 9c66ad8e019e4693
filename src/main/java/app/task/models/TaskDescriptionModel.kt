/*
 * Epoxy row showing a task's title and expandable description taken from a TaskFull. The class is
 * open rather than abstract, so it supplies its own holder and layout.
 */
package app.task.models

import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import android.view.ViewParent
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.list_item_task_description)
open class TaskDescriptionModel : EpoxyModelWithHolder<TaskDescriptionHolder>() {
    @EpoxyAttribute
    lateinit var taskFull: TaskFull

    /**
     * Built directly instead of by a generated subclass; the holder binds its views by id.
     */
    override fun createNewHolder(parent: ViewParent): TaskDescriptionHolder = TaskDescriptionHolder()

    override fun getDefaultLayout(): Int = R.layout.list_item_task_description

    /**
     * taskFull must be set before bind.
     */
    override fun bind(holder: TaskDescriptionHolder) {
        holder.title.text = taskFull.title
        holder.description.setOriginalText(taskFull.description)
        // When the expandable view fires its listener, the row asks for a new layout so the list
        // re-measures the item's height.
        holder.description.setListener {
            holder.itemView.requestLayout()
        }
    }
}
