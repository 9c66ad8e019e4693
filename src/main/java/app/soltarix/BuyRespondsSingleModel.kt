/*
 * Binds one row of the buy-responds list. The row shows the chosen category's title after the
 * section label. Its count input reports changes from its buttons and from the keyboard alike,
 * each time with the category's id. A tap on the category link goes to the listener's
 * onItemClickCategory.
 */
package app.soltarix

import android.text.SpannableStringBuilder
import android.text.SpannedString
import listener.BuyRespondsListener
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.internal.measurement.w1_2
import app.core2.CodecHelpers.wrapWithGuillemets
import app.quanebex.BuyRespondsCategory

@EpoxyModelClass(layout = R.layout.item_buy_responses_single)
abstract class BuyRespondsSingleModel : EpoxyModelWithHolder<BuyRespondsSingleHolder>() {
    @EpoxyAttribute
    lateinit var selectedCategory: BuyRespondsCategory

    /**
     * Not part of the hash, so swapping in a new listener instance does not by itself mark the
     * model as changed.
     */
    @EpoxyAttribute(DoNotHash)
    var buyRespondsSingleItemListener: BuyRespondsListener? = null

    override fun bind(holder: BuyRespondsSingleHolder) {
        super.bind(holder)

        // Read once into locals, so the click lambdas capture this bind's category and listener.
        val category = selectedCategory
        val listener = buyRespondsSingleItemListener

        holder.inputCountButton.apply {
            // A category with no id is reported as -1, and the keyboard path below does the same.
            setOnAmountChangedByButtonListener { amount ->
                listener?.onInputCountChanged(amount = amount, id = category.id ?: -1)
            }

            setOnAmountChangedBByKeyboardListener { amount ->
                listener?.onInputCountChanged(
                    amount = amount,
                    id = category.id ?: -1,
                )
            }
        }

        holder.tvSelectedCategoryTitle.text = SpannedString(
            SpannableStringBuilder().apply {
                append(w1_2.i(holder).getString(R.string.buy_responds_section))
                append(' ')
                append(wrapWithGuillemets(category.title))
            }
        )

        holder.tvSelectedCategoryLink.setOnClickListener {
            listener?.onItemClickCategory()
        }
    }
}
