package app.payment.view

import android.util.TypedValue

import by.dorrinix.payment.core.entity.payment.PaymentMethodType

import app.payment.choose.ChoosePaymentControllerListener

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.google.android.gms.internal.measurement.w1_2

import viewholder.BaseViewHolder

/**
 * Epoxy model for the unavailable cashless row. Its identity rests on listener presence, last and
 * fillAccountMethod only.
 */
class CashlessUnavailableModel : PaymentMethodModel(), GeneratedModel<CashlessUnavailableViewHolder> {

    var listener: ChoosePaymentControllerListener? = null

    var last: Boolean = false

    fun bindObject(holder: CashlessUnavailableViewHolder) {
        val listener = this.listener
        val last = this.last
        val type = this.fillAccountMethod
        holder.bindPaymentMethod(type, PaymentMethodType.CASHLESS, listener)
        val typedValue = TypedValue()
        w1_2.i(holder).theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
        // The click reaches the handler only if every link in the chain is non-null; otherwise it
        // does nothing.
        holder.fillButton.setOnClickListener {
            listener?.controller?.listener?.cashlessUnavailableClick()
        }
        // The last row hides its divider (GONE = 8); all other rows show it (VISIBLE = 0).
        holder.divider.visibility = if (last) 8 else 0
    }

    override fun a(i: Int, holder: CashlessUnavailableViewHolder) {
        t(i, "The model was changed during the bind call.")
    }

    override fun b(i: Int, holder: CashlessUnavailableViewHolder) {
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(r: EpoxyController) {
        r.addInternal(this)
        d(r)
    }

    override fun e(o: Any?) {
        bindObject(o as CashlessUnavailableViewHolder)
    }

    override fun i(): Int {
        return R.layout.model_cashless_unavailable
    }

    override fun l(id: Long): EpoxyModel<*> {
        super.l(id)
        return this
    }

    override fun s(oj: Any?) {
        oj as CashlessUnavailableViewHolder
    }

    override fun u(c: BaseViewHolder) {
        bindObject(c as CashlessUnavailableViewHolder)
    }

    override fun v(): BaseViewHolder {
        return CashlessUnavailableViewHolder()
    }

    override fun targetMethod(): PaymentMethodType {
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
        // Listeners are compared by presence only, so two models with different non-null listeners
        // are equal.
        if ((listener == null) != (other.listener == null)) {
            return false
        }
        return if (this.last != other.last) {
            false
        } else if (this.fillAccountMethod != other.fillAccountMethod) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Mirrors equals: the listener adds 1 or 0, followed by last and fillAccountMethod.
        var errorHash = super.hashCode() * 28629151
        errorHash = (errorHash + (if (listener != null) 1 else 0)) * 31
        errorHash = (errorHash + (if (last) 1 else 0)) * 31
        errorHash += fillAccountMethod.hashCode()
        return errorHash
    }

    override fun toString(): String {
        return "CashlessUnavailableModel_{listener=" + listener +
                ", last=" + last +
                ", fillAccountMethod=" + fillAccountMethod +
                "}" + super.toString()
    }
}
