/*
 * Epoxy row for the pay button. It sets the label from a string resource id, enables or disables
 * the button, and sends clicks to onPaymentSelected on the listener.
 */
package app.payment.view

import extensions.disableView
import extensions.enableView
import app.payment.choose.ChoosePaymentControllerListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ButtonModel : EpoxyModelWithHolder<PayButtonHolder>() {
    /**
     * A string resource id passed to Button.setText(Int), not literal text.
     */
    @EpoxyAttribute
    var text: Int = 0

    @EpoxyAttribute
    var enable: Boolean = false

    /**
     * Not hashed, so swapping listeners does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ChoosePaymentControllerListener? = null

    override fun getDefaultLayout() = R.layout.pay_button_layout

    override fun bind(holder: PayButtonHolder) {
        super.bind(holder)
        with(holder.payButton) {
            this.setText(this@ButtonModel.text)
            if (enable) {
                enableView()
            } else {
                disableView()
            }
            // A new click listener is set on every bind, so it always calls the current listener.
            setOnClickListener { listener?.onPaymentSelected() }
        }
    }
}
