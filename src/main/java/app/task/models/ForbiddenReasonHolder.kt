/*
 * Holder that exposes the reason text view of the forbidden-respond row.
 */
package app.task.models

import android.widget.TextView
import epoxy.BaseViewHolder
import by.dorrinix.sm.R

class ForbiddenReasonHolder : BaseViewHolder() {
    val reason: TextView by bind(app.core.R.id.reason)
}
