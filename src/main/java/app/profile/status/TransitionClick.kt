/*
 * Runs a model's expanded listener once a transition finishes. SwitchLambda kinds 0 and 1 start a
 * delayed transition with this adapter, and onEnd passes the holder's view to that listener.
 */
package app.profile.status

import com.airbnb.epoxy.EpoxyModel
import android.view.View
import app.ui.executor.ExecutorAboutHolder
import app.ui.executor.ExecutorAboutModel
import holders.BaseViewHolder
import app.transition.ReportItem
import app.transition.TransitionAdapter

class TransitionClick(
    val controller: EpoxyModel<*>,
    val holder: BaseViewHolder,
    val kind2: Int,
) : TransitionAdapter() {
    /**
     * A null listener means nothing happens. kind2 must match the model and holder pair, or the
     * cast fails.
     */
    override fun onEnd(transition: ReportItem) {
        // Kind 0 expects CustomerAboutModel with ContactsViewHolder; any other value expects
        // ExecutorAboutModel with ExecutorAboutHolder.
        when (kind2) {
            0 -> {
                ((controller as CustomerAboutModel).expandedListener as View.OnClickListener?)?.onClick(
                    (holder as ContactsViewHolder).view
                )
            }
            else -> {
                (controller as ExecutorAboutModel).expandedListener?.onClick(
                    (holder as ExecutorAboutHolder).view
                )
            }
        }
    }
}
