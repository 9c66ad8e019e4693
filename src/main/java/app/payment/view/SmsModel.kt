/*
 * Builds the SMS payment row as an Epoxy model that reports PaymentMethodType.IPAY and inflates
 * item_iapy; bind fills the same title, limits and divider as the ERIP row, and also shows the
 * attention label and builds a styled three-paragraph subtitle.
 */
package app.payment.view

import coil3.network.g_2
import extensions.setVisible
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import app.payment.choose.ChoosePaymentControllerListener
import by.dorrinix.payment.core.entity.payment.Limits
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
abstract class SmsModel : PaymentMethodModel<SmsHolder>() {

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var limits: Limits? = null

    @EpoxyAttribute
    var last: Boolean = false

    @EpoxyAttribute
    var userId: Long? = null

    /**
     * Excluded from hashing, so a changed listener alone does not make Epoxy rebind the row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ChoosePaymentControllerListener? = null

    override val paymentMethod: PaymentMethodType
        get() = PaymentMethodType.IPAY

    override fun getDefaultLayout(): Int {
        return R.layout.item_iapy
    }

    override fun bind(holder: SmsHolder) {
        holder.updateArrowAndClick(paymentMethodType, paymentMethod, listener)
        holder.title.text = title
        holder.fillLimits.text = holder.context.getString(R.string.choose_payment_fill_limits, g_2.l(holder.context, limits?.min, true), g_2.l(holder.context, limits?.max, true))
        // The label is made visible on every bind, and nothing in this model hides it again.
        holder.attention.setVisible()
        holder.attention.text = holder.context.getString(R.string.choose_payment_attention)

        // Only the first paragraph is tinted orange40 through a color span; the others keep the
        // TextView's default color, and blank lines separate all three.
        val spannable = buildSpannedString {
            color(holder.context.getColor(R.color.orange40)) {
                append(holder.context.getString(R.string.choose_payment_sms_hint))
            }
            append("\n\n")
            append(holder.context.getString(R.string.choose_payment_ipay_subtitle_paragraph1))
            append("\n\n")
            // Without a known user id a default label is shown instead
            append(holder.context.getString(R.string.choose_payment_ipay_subtitle_paragraph2, userId ?: holder.context.getString(R.string.fill_account_ba_fill_default_user_id)))
        }

        holder.subtitle.text = spannable
        // The last row in the list drops its divider.
        holder.divider.visibility = if (last) View.GONE else View.VISIBLE
    }
}
