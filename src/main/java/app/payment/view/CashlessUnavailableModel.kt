/*
 * Binds the row shown when cashless top-up is unavailable. bindObject wires the arrow, a fill
 * button that reports cashlessUnavailableClick through the listener chain, and the divider.
 * Chained setters store listener, last and paymentMethodType after onMutation, and equals and
 * hashCode compare those same three fields, the listener by presence only.
 */
package app.payment.view

import android.util.TypedValue

import by.dorrinix.payment.core.entity.payment.PaymentMethodType

import app.payment.choose.ChoosePaymentControllerListener

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.v_2
import com.google.android.gms.internal.measurement.w1_2


/**
 * Epoxy model for the unavailable cashless row. Its identity rests on listener presence, last and
 * paymentMethodType only.
 */
class CashlessUnavailableModel : PaymentMethodModel<CashlessUnavailableViewHolder>(), A_2<CashlessUnavailableViewHolder> {

    /**
     * Compared only by presence, so swapping one non-null listener for another leaves the model
     * equal.
     */
    var listener: ChoosePaymentControllerListener? = null

    /**
     * True for the final row, whose divider is hidden.
     */
    var last: Boolean = false

    fun bindObject(holder: CashlessUnavailableViewHolder) {
        val listener = this.listener
        val last = this.last
        val type = this.paymentMethodType
        holder.updateArrowAndClick(type, PaymentMethodType.CASHLESS, listener)
        val typedValue = TypedValue()
        w1_2.i(holder).theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
        // The lambda captures the listener read at bind time; if it or any link in the chain is
        // null, the tap does nothing.
        holder.fillButton.setOnClickListener {
            listener?.controller?.listener?.cashlessUnavailableClick()
        }
        // 8 and 0 are View.GONE and View.VISIBLE.
        holder.divider.visibility = if (last) 8 else 0
    }

    override fun a(i: Int, holder: CashlessUnavailableViewHolder) {
        t(i, "The model was changed during the bind call.")
    }

    override fun b(i: Int, holder: CashlessUnavailableViewHolder) {
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(r: EpoxyController) {
        super.c(r)
        d(r)
    }

    override fun e(o: CashlessUnavailableViewHolder) {
        bindObject(o as CashlessUnavailableViewHolder)
    }

    override fun i(): Int {
        return R.layout.model_cashless_unavailable
    }

    /**
     * Returns this so the id call can be chained.
     */
    override fun l(id: Long): v_2<CashlessUnavailableViewHolder> {
        super.l(id)
        return this
    }

    override fun s(oj: CashlessUnavailableViewHolder) {
        oj as CashlessUnavailableViewHolder
    }

    override fun u(c: CashlessUnavailableViewHolder) {
        bindObject(c as CashlessUnavailableViewHolder)
    }

    override fun v(): CashlessUnavailableViewHolder {
        return CashlessUnavailableViewHolder()
    }

    /**
     * Reports CASHLESS, the same type as the available cashless row.
     */
    override val paymentMethod: PaymentMethodType get() {
        return PaymentMethodType.CASHLESS
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CashlessUnavailableModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // A null and a non-null listener make the models differ; two non-null listeners never do.
        if ((listener == null) != (other.listener == null)) {
            return false
        }
        return if (this.last != other.last) {
            false
        } else if (this.paymentMethodType != other.paymentMethodType) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Mirrors equals: the listener adds 1 or 0, followed by last and paymentMethodType.
        var errorHash = super.hashCode() * 28629151
        errorHash = (errorHash + (if (listener != null) 1 else 0)) * 31
        errorHash = (errorHash + (if (last) 1 else 0)) * 31
        errorHash += paymentMethodType.hashCode()
        return errorHash
    }

    override fun toString(): String {
        return "CashlessUnavailableModel_{listener=" + listener +
                ", last=" + last +
                ", paymentMethodType=" + paymentMethodType +
                "}" + super.toString()
    }

    // The chained attribute setters the payment-choice list calls (the generated model's setters).
    override fun id(key: CharSequence?): CashlessUnavailableModel {
        super.id(key)
        return this
    }

    /**
     * Each setter calls onMutation before writing and returns this; the change shows only on the
     * next bind.
     */
    fun paymentMethodType(paymentMethodType: PaymentMethodType?): CashlessUnavailableModel {
        onMutation()
        this.paymentMethodType = paymentMethodType
        return this
    }

    fun last(last: Boolean): CashlessUnavailableModel {
        onMutation()
        this.last = last
        return this
    }

    fun listener(listener: ChoosePaymentControllerListener?): CashlessUnavailableModel {
        onMutation()
        this.listener = listener
        return this
    }
}
