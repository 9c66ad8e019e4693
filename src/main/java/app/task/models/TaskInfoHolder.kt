/*
 * Holder for the task info row. It binds three container views for location, section and deadline
 * next to their text views, plus the price and status texts.
 */
package app.task.models

import by.dorrinix.sm.R
import android.view.View
import android.widget.TextView
import viewholder.BaseViewHolder

class TaskInfoHolder : BaseViewHolder() {
    val locationContainer by bindView<View>(R.id.task_location_container)
    val sectionContainer by bindView<View>(R.id.task_section_container)
    val deadlineContainer by bindView<View>(R.id.task_deadline_container)
    val location by bindView<TextView>(R.id.task_location)
    val section by bindView<TextView>(R.id.task_section)
    val deadline by bindView<TextView>(R.id.task_deadline)
    val price by bindView<TextView>(R.id.task_price)
    val status by bindView<TextView>(R.id.task_status)
}
