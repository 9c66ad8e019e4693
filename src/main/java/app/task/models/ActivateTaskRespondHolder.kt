/*
 * Holds the one TextView that ActivateTaskRespondModel fills with linked text.
 */
package app.task.models

import by.dorrinix.sm.R
import android.widget.TextView
import app.holder.BaseViewHolder

class ActivateTaskRespondHolder : BaseViewHolder() {
    val reason by bindView<TextView>(R.id.tv_reason)
}
