package listener

import android.view.View
import app.soltarix.BuyRespondViewHolder

/**
 * The buy-responds list's rows report here: a section's price button, the count stepper (its
 * buttons and keyboard), the stepper stepping below its minimum, and the selected section's link.
 */
interface BuyRespondsListener {

    /** The price button of section [id] was tapped. */
    fun onItemClickByCategory(id: Int, view: View)

    /** The stepper of section [id] was stepped below its minimum, from [amount]. */
    fun onItemDetailsByCategory(id: Int, amount: Int, holder: BuyRespondViewHolder)

    /** Section [id] now has [amount] packages picked. */
    fun onItemChangeRespondCounts(id: Int, amount: Int)

    /** The selected section's stepper now has [amount] packages. */
    fun onInputCountChanged(amount: Int, id: Int)

    /** The selected section's link was tapped. */
    fun onItemClickCategory()
}
