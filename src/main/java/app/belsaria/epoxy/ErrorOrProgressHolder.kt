/*
 * Holds the footer row's progress bar, retry label and error-reason label, each bound to a view id
 * through create.
 */
package app.belsaria.epoxy

import by.dorrinix.sm.R
import android.widget.ProgressBar
import android.widget.TextView
import viewholder.BaseViewHolder

class ErrorOrProgressHolder : BaseViewHolder() {

    internal val footerProgress by create<ProgressBar>(R.id.footerProgress)
    internal val retry by create<TextView>(R.id.retry)
    internal val errorReason by create<TextView>(R.id.errorReason)

}
