/*
 * Epoxy model for the not-activated task row; on each bind it puts the activate_task_info string
 * into the reason view and passes the tapped link to openUrl with the view's context.
 */
package app.task.models

import by.dorrinix.sm.R
import android.text.method.LinkMovementMethod
import app.holder.context
import browser.openUrl
import links.TextLinkHelper
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_task_not_activated)
abstract class ActivateTaskRespondModel : EpoxyModelWithHolder<ActivateTaskRespondHolder>() {
    override fun bind(view: ActivateTaskRespondHolder) {
        // The info string is rendered as HTML, and its link opens the help page.
        TextLinkHelper.applyLink(view.reason, view.context.getString(R.string.activate_task_info), false) {
            openUrl(view.context, it)
        }
        // Without LinkMovementMethod the TextView does not pass taps on to its clickable spans, so
        // the link would not respond.
        view.reason.movementMethod = LinkMovementMethod.getInstance()
    }
}
