/*
 * Handles taps on the cashless fill button using the values captured at bind time. With an invoice
 * URL, it forwards that URL to invoiceClick. Otherwise it checks the typed amount against the
 * limits and either highlights the field or requests an invoice through onGetInvoice.
 */
package app.payment.view

import android.content.res.ColorStateList
import android.view.View

import by.dorrinix.payment.core.entity.payment.Limits

import app.payment.choose.ChoosePaymentControllerListener

import coil3.network.g_2

import com.google.android.gms.internal.measurement.w1_2

internal class FillButtonClickListener(
    private val invoiceUrl: String?,
    private val listener: ChoosePaymentControllerListener?,
    private val holder: CashlessViewHolder,
    private val limits: Limits?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (invoiceUrl != null) {
            listener?.controller?.listener?.invoiceClick(invoiceUrl)
        } else {
            // A comma is turned into a dot before parsing, so 12,50 reads as 12.5; text that still
            // fails to parse gives null.
            val price = holder.cashlessValue.getPrice().
                replace(',', '.').
                toFloatOrNull()
            val min = limits?.min?.toFloatOrNull() ?: 0.0f
            // Missing or unparsable limits count as 0, so with no max every amount above 0 is
            // rejected.
            val max = limits?.max?.toFloatOrNull() ?: 0.0f
            // An unparsable amount or one outside the limits is highlighted instead of submitted
            if (price == null || price < min || price > max) {
                val color = w1_2.i(holder).getColor(R.color.invalid_value)
                holder.cashlessValue.setBackgroundTintList(ColorStateList.valueOf(color))
                holder.fillLimits.setTextColor(color)
                return
            }
            if (listener != null) {
                // The unparsed field text, not price, is what is passed on.
                val amount = g_2.l(w1_2.i(holder), holder.cashlessValue.getPrice(), false)
                listener.controller.listener?.onGetInvoice(amount)
            }
        }
    }
}
