/*
 * Binds the task page's buy-responds row: the respond info's section name, wrapped in guillemets,
 * and a button whose taps go to the task listener's onBuyRespondClick.
 */
package app.task.models

import by.dorrinix.sm.R
import app.respond.model.RespondInfo
import app.task.listener.TaskListener
import app.core2.CodecHelpers
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_buy_respond)
abstract class BuyRespondsModel : EpoxyModelWithHolder<BuyRespondsHolder>() {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: TaskListener? = null

    @EpoxyAttribute
    lateinit var respondInfo: RespondInfo

    override fun bind(holder: BuyRespondsHolder) {
        val info = respondInfo
        val customListener = listener

        // A null name sets the text to null, which clears the view rather than keeping a recycled
        // row's old name.
        holder.sectionsView.text =
                info.name?.let { CodecHelpers.wrapWithGuillemets(it) }
        holder.buyRespondButton.setOnClickListener { customListener?.onBuyRespondClick() }
    }
}
