/*
 * Epoxy row for the responds block: it fills the holder from a RespondInfo, with the name in
 * guillemets and a formatted count line, and forwards button clicks to a TaskListener.
 */
package app.task.models

import by.dorrinix.sm.R
import app.core2.CodecHelpers
import app.respond.model.RespondInfo
import app.util.concurrent.RespondTextFormatter
import app.task.listener.TaskListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.list_item_responds_info)
abstract class RespondOrBuyModel : EpoxyModelWithHolder<RespondOrBuyHolder>() {
    @EpoxyAttribute
    lateinit var respondInfo: RespondInfo

    @EpoxyAttribute
    var listener: TaskListener? = null

    override fun bind(holder: RespondOrBuyHolder) {
        // A null name leaves the label with null text, so it shows empty rather than a stale value
        // from a recycled view.
        holder.sectionsView.text = respondInfo.name?.let { CodecHelpers.wrapWithGuillemets(it) }
        val context = holder.itemView.context
        // The free count, bought count and price are combined into one localized line, which is
        // why the view's context is needed.
        holder.respondsCountView.text = RespondTextFormatter
                .formatRespondText(context, respondInfo.freeRespondsCount, respondInfo.boughtRespondsCount, respondInfo.price)

        // Copied to a local so the click lambdas capture the listener as it was at bind time; a
        // null listener makes the clicks do nothing.
        val listener = this.listener
        holder.respondToTaskButton.setOnClickListener { listener?.onRespondClicked() }
        holder.buyRespondButton.setOnClickListener { listener?.onBuyRespondClick() }
    }

}
