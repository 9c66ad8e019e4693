/*
 * Holder for the responds-info row that binds, by view id, the sections label, the responds-count
 * label and the respond and buy-responds buttons.
 */
package app.task.models

import by.dorrinix.sm.R
import android.view.View
import android.widget.TextView
import viewholder.BaseViewHolder

class RespondOrBuyHolder : BaseViewHolder() {
    val sectionsView by bindView<TextView>(R.id.task_sections)
    val respondsCountView by bindView<TextView>(R.id.task_responds_count)
    val respondToTaskButton by bindView<View>(R.id.task_respond)
    val buyRespondButton by bindView<View>(R.id.task_buy_responds)
}
