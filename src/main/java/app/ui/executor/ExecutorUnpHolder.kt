/*
 * View holder for the company name and UNP text views that ExecutorUnpModel fills in.
 */
package app.ui.executor

import by.dorrinix.sm.R
import android.widget.TextView
import holder.BaseViewHolder

class ExecutorUnpHolder : BaseViewHolder() {
    internal val companyName by bindView<TextView>(R.id.companyName)
    internal val companyUnp by bindView<TextView>(R.id.companyUNP)
}
