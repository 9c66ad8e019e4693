/*
 * Builds the ERIP row of the payment-method list as an Epoxy model: Epoxy generates a concrete
 * subclass from the annotated attributes, and bind writes the title, the min–max limits, the
 * user-id subtitle and the divider into a LimitsViewHolder.
 */
package app.payment.view

import coil3.network.g_2
import android.view.View
import app.payment.choose.ChoosePaymentControllerListener
import by.dorrinix.payment.core.entity.payment.Limits
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
abstract class EripModel : PaymentMethodModel<LimitsViewHolder>() {

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var limits: Limits? = null

    @EpoxyAttribute
    var last: Boolean = false

    @EpoxyAttribute
    var userId: Long? = null

    /**
     * DoNotHash keeps the listener out of the generated equals and hashCode, so a new listener
     * alone does not mark the row as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ChoosePaymentControllerListener? = null

    override val paymentMethod: PaymentMethodType
        get() = PaymentMethodType.ERIP

    override fun getDefaultLayout(): Int {
        return R.layout.item_eripay
    }

    override fun bind(holder: LimitsViewHolder) {
        holder.updateArrowAndClick(paymentMethodType, paymentMethod, listener)
        holder.title.text = title
        // Both bounds go through the safe call, so when limits is null g_2.l receives null for min
        // and for max.
        holder.fillLimits.text = holder.context.getString(R.string.choose_payment_fill_limits, g_2.l(holder.context, limits?.min, true), g_2.l(holder.context, limits?.max, true))
        // Without a known user id a default label is shown instead
        holder.subtitle.text = holder.context.getString(R.string.fill_erip_account_account, userId ?: holder.context.getString(R.string.fill_account_ba_fill_default_user_id))
        // Both branches are set because recycled holders keep their previous visibility.
        holder.divider.visibility = if (last) View.GONE else View.VISIBLE
    }
}
