/*
 * Binds the approve-rules row. The switch forwards check changes to the pay-button listener
 * through a CheckedChangeDispatcher, and the rules string is shown with clickable links that are
 * passed to openUrl. On each bind, both views are resolved from the holder by their positions in
 * its property array and wired again.
 */
package app.models

import android.text.method.LinkMovementMethod
import android.widget.TextView
import browser.openUrl
import listeners.PayButtonListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.material.switchmaterial.SwitchMaterial
import app.ui.listeners.CheckedChangeDispatcher
import links.TextLinkHelper

@EpoxyModelClass(layout = R.layout.item_payment_approve_rules)
abstract class ApproveRulesModel : EpoxyModelWithHolder<ApproveRulesHolder>() {

    /**
     * DoNotHash keeps the listener out of Epoxy's model equality, so a new listener instance on
     * its own does not make the diff rebind the row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: PayButtonListener? = null

    override fun bind(holder: ApproveRulesHolder) {
        applyHolder(holder)
    }

    private fun applyHolder(holder: ApproveRulesHolder) {
        val listener = listener
        val viewProperties = ApproveRulesHolder.viewProperties

        (holder.approveRules.getDelegateValue(holder, viewProperties[1]) as SwitchMaterial).setOnCheckedChangeListener(CheckedChangeDispatcher(3, listener))

        // Tapped links in the rules string go to openUrl. The LinkMovementMethod set afterwards is
        // what lets the text view pass those taps to the link spans; without it the links are
        // drawn but do nothing.
        TextLinkHelper.applyLinks(
            holder.approveRulesText.getDelegateValue(holder, viewProperties[0]) as TextView,
            w1_2.i(holder).getString(R.string.user_activation_approve_rules),
            false,
            { link -> openUrl(w1_2.i(holder), link) }
        )

        (holder.approveRulesText.getDelegateValue(holder, viewProperties[0]) as TextView).setMovementMethod(LinkMovementMethod.getInstance())
    }
}
