/*
 * Holder for the task description row that binds the title text and the expandable description
 * view.
 */
package app.task.models

import android.widget.TextView
import by.dorrinix.sm.ui.widget.ExpandableTextView
import viewholder.BaseViewHolder
import by.dorrinix.sm.R

class TaskDescriptionHolder : BaseViewHolder() {
    val title by bindView<TextView>(R.id.task_title)
    val description by bindView<ExpandableTextView>(R.id.task_description)
}
