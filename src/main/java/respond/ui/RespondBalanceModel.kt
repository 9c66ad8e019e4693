/*
 * Epoxy model for the balance row, attaching click codes 4, 5 and 6 to the balance area, the
 * payment types area and the buy button, and enabling the buy button only for active users.
 */
package respond.ui

import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.quanebex.TaskNavigationListener as RespondSectionListener

@EpoxyModelClass(layout = R.layout.item_section_respond_balance)
abstract class RespondBalanceModel : EpoxyModelWithHolder<RespondBalanceHolder>() {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var listener: RespondSectionListener
    /**
     * Defaults to false, so the buy button stays disabled until the caller sets this to true.
     */
    @EpoxyAttribute var userActive: Boolean = false

    override fun bind(holder: RespondBalanceHolder) {
        val userActive = this.userActive
        val listener = this.listener

        val openRespondListClickListener = RespondSectionClickListener(listener, 4)
        val openRespondTypesForPaymentClickListener = RespondSectionClickListener(listener, 5)
        holder.balanceView.setOnClickListener(openRespondListClickListener)
        holder.typesForPaymentLayout.setOnClickListener(openRespondTypesForPaymentClickListener)

        // A disabled view does not deliver clicks, so code 6 fires only while userActive is true.
        holder.buyRespondsButton.isEnabled = userActive
        holder.buyRespondsButton.setOnClickListener(RespondSectionClickListener(listener, 6))
    }
}
