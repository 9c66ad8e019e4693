/*
 * Binds one buy-responds category row. It fills the title and responds text, decides whether the
 * price animator is shown, and sends clicks and amount changes to the listener, keyed by the
 * category id. The listener also serves as the hosting BuyRespondsActivity. Its findDiscountValue
 * gives the selected amount, and the holder's showState uses that amount to choose between the
 * price button and the count input.
 */
package app.soltarix

import android.text.method.LinkMovementMethod
import listener.BuyRespondsListener
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.ui.widget.InputCountButton
import coil3.network.g_2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.internal.measurement.w1_2
import extensions.setGone
import extensions.setVisible
import formatting.formatRespondsText
import app.quanebex.BuyRespondsCategory
import links.TextLinkHelper

@EpoxyModelClass(layout = R.layout.item_buy_response)
abstract class BuyRespondItemModel : EpoxyModelWithHolder<BuyRespondViewHolder>() {
    @EpoxyAttribute
    lateinit var respondListItem: BuyRespondsCategory

    /**
     * DoNotHash keeps the listener out of Epoxy's model diffing, so passing a new listener
     * instance alone does not count as a model change.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var listener: BuyRespondsListener

    override fun bind(holder: BuyRespondViewHolder) {
        super.bind(holder)

        val respond = respondListItem
        val listener = listener

        holder.apply {
            // Shown first because a reused holder may still have the animator gone from an earlier
            // bind of another row.
            animatorView.setVisible()
            tvTitle.text = respond.title

            val priceText: CharSequence =
                formatRespondsText(w1_2.i(holder), respond.count, respond.total, respond.price)

            // Three cases: no responds shows the linked message with no price controls; responds
            // without a price shows the count text with no price controls; otherwise the text and
            // controls are both shown.
            if (!respond.hasResponds) {
                tvResponds.apply {
                    TextLinkHelper.applyLinks(
                        this,
                        holder.view.context.getString(R.string.nobody_reacted_to_category_linked),
                        false,
                        // The link shows the whole list of sections again.
                        { _: String -> listener.onItemClickCategory() },
                    )
                    // Without LinkMovementMethod the clickable spans would not receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
                animatorView.setGone()
            } else if (respond.price == null) {
                animatorView.setGone()
                tvResponds.text = priceText
            } else {
                tvResponds.text = priceText
            }

            // A null id becomes -1, and that -1 is passed to findDiscountValue and to every
            // listener call for this row.
            val respondId = respond.id?.toInt() ?: -1

            // The listener must be a BuyRespondsActivity, or this cast throws ClassCastException.
            val activity = listener as BuyRespondsActivity
            val selectedAmount: Int = activity.findDiscountValue(respondId)

            val formattedPrice =
                g_2.l(
                    w1_2.i(holder),
                    respond.price?.toString(),
                    true,
                )
            inputCountButton.apply {
                setPrice(formattedPrice)
                currentAmount = activity.findDiscountValue(respondId)
                refresh(true)
            }

            priceButtonView.text = formattedPrice
            priceButtonView.setOnClickListener {
                listener.onItemClickByCategory(respondId, it)
            }

            // A selected amount above 0 shows the count input; 0 or less shows the price button.
            showState(selectedAmount)

            // DEC_OUTSIDE opens the category details along with the holder; every other button
            // type reports the new amount.
            inputCountButton.setOnAmountChangedByButtonListener { amountText, amount, buttonType ->
                when (buttonType) {
                    InputCountButton.DEC_OUTSIDE -> {
                        listener.onItemDetailsByCategory(respondId, amount, holder)
                    }

                    else -> {
                        listener.onItemChangeRespondCounts(respondId, amount)
                    }
                }
            }
            // Keyboard edits report the new amount in the same way as the non-DEC_OUTSIDE buttons.
            inputCountButton.setOnAmountChangedBByKeyboardListener { view, amount, oldValue ->
                listener.onItemChangeRespondCounts(respondId, amount)
            }
        }
    }
}
