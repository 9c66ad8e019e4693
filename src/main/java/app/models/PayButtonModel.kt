/*
 * Describes the pay button list item: a price formatted into the button label, an enabled flag, a
 * bottom padding and a click listener. Both e and u route into bindHolder, which needs price to be
 * set. equals and hashCode compare price, enable and padding by value, but the listener only by
 * whether one is set.
 */
package app.models

import extensions.disableView
import extensions.enableView
import listeners.PayButtonListener
import coil3.network.g_2
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2
import com.google.android.gms.internal.measurement.w1_2

class PayButtonModel : w_2<PayButtonHolder>(), A_2<PayButtonHolder> {

    @JvmField
    var price: String? = null

    @JvmField
    var enable: Boolean = false

    @JvmField
    var padding: Int = 0

    @JvmField
    var listener: PayButtonListener? = null

    override fun c(r: EpoxyController) {
        super.c(r)
        d(r)
    }

    override fun s(`object`: PayButtonHolder) {
        `object` as PayButtonHolder
    }

    override fun v(): PayButtonHolder {
        return PayButtonHolder()
    }

    override fun e(o: PayButtonHolder) {
        bindHolder(o as PayButtonHolder)
    }

    fun bindHolder(holder: PayButtonHolder) {
        // A null price stops binding here with UninitializedPropertyAccessException, so price must
        // be assigned before the model is bound.
        val price = price
            ?: throw UninitializedPropertyAccessException("lateinit property price has not been initialized")
        // The price goes through g_2.l with true, and the result fills the
        // settings_payment_button_pay string that becomes the button label.
        holder.payButton.text =
            w1_2.i(holder).getString(R.string.settings_payment_button_pay, g_2.l(w1_2.i(holder), price, true))

        holder.view.apply {
            // Only the bottom padding comes from the model; the other three values are read back
            // from the view's current padding.
            setPadding(paddingLeft, paddingTop, paddingEnd, padding)
        }

        enable.let {
            if (it) holder.payButton.enableView()
            else holder.payButton.disableView()
        }

        // The lambda reads listener at tap time, not at bind time, so a null listener makes the
        // tap do nothing.
        holder.payButton.setOnClickListener {
            listener?.onPayClick()
        }
    }

    override fun a(i: Int, o: PayButtonHolder) {
        o as PayButtonHolder
        t(i, "The model was changed during the bind call.")
    }

    override fun b(i: Int, o: PayButtonHolder) {
        o as PayButtonHolder
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun toString(): String {
        return "PayButtonModel_{price=" + price + ", enable=" + enable + ", padding=" + padding + ", listener=" + listener + "}" + super.toString()
    }

    override fun u(c: PayButtonHolder) {
        bindHolder(c as PayButtonHolder)
    }

    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is PayButtonModel) return false
        if (!super.equals(o)) return false
        if (price != o.price) return false
        if (enable != o.enable) return false
        if (padding != o.padding) return false
        // listeners only count by whether one is set
        return (listener == null) == (o.listener == null)
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable String gives 0 for a null price, and the listener adds 1
        // or 0, matching the presence-only check in equals.
        var result = super.hashCode() * 28629151 + price.hashCode()
        result = 31 * result + if (enable) 1 else 0
        result = 31 * result + padding
        result = 31 * result + if (listener != null) 1 else 0
        return result
    }

    override fun i(): Int = R.layout.item_pay_button
    override fun l(l: Long): v_2<PayButtonHolder> {
        super.l(l)
        return this
    }
}
