/*
 * Epoxy view holder that binds the sortButton radio button of a task order row.
 */
package app.taskorder

import androidx.appcompat.widget.AppCompatRadioButton
import by.dorrinix.sm.R
import epoxy.BaseViewHolder

class TaskOrderHolder : BaseViewHolder() {
    internal val sortButton: AppCompatRadioButton by bindView(R.id.sortButton)
}
