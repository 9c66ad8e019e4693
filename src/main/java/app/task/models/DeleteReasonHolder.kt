/*
 * Holds the two text views DeleteReasonModel fills: the closing role and the reason.
 */
package app.task.models

import by.dorrinix.sm.R
import android.widget.TextView
import app.holder.BaseViewHolder

class DeleteReasonHolder : BaseViewHolder() {
    val closeStatus by bindView<TextView>(R.id.closeTaskStatus)
    val closeReason by bindView<TextView>(R.id.closeTaskReason)
}
