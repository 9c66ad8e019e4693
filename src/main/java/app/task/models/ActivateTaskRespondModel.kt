package app.task.models

import by.dorrinix.sm.R
import android.text.method.LinkMovementMethod
import app.holder.context
import app.text.applyHtml
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_task_not_activated)
abstract class ActivateTaskRespondModel : EpoxyModelWithHolder<ActivateTaskRespondHolder>() {
    override fun bind(view: ActivateTaskRespondHolder) {
        // The info string is rendered as HTML, and the lambda runs the help page action.
        view.reason.applyHtml(view.context.getString(R.string.activate_task_info), false) {
            HelpPage(HelpPageHelper.Help().take().pop())
        }
        // Without LinkMovementMethod, links in the text would not react to taps.
        view.reason.movementMethod = LinkMovementMethod.getInstance()
    }
}
