/*
 * Describes one cashless top-up row in an Epoxy payment list and binds it into a
 * CashlessViewHolder. Chained setters store the row's limits, missing amount, balance, invoice
 * state and error after calling onMutation. bindObject then copies these values into the holder's
 * views, replaces the amount field's text watchers and installs a FillButtonClickListener built
 * from the same values. equals and hashCode cover the same fields but count the listener only by
 * presence, so a new listener instance alone does not make the row differ.
 */
package app.payment.view

import android.content.res.ColorStateList
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue

import by.dorrinix.payment.core.entity.payment.Limits
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.core.entity.payment.Price

import app.payment.choose.ChoosePaymentControllerListener

import coil3.network.g_2

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.v_2
import com.google.android.gms.internal.measurement.w1_2

import android.support.v4.media.session.a_2

import priceinput.PriceInputWatcher
import links.TextLinkHelper
import app.ui.compose.TextChangeWatcher
import views.AmountError
import app.ext.hide
import app.ext.show
import extensions.disableView
import extensions.enableView

class CashlessModel : PaymentMethodModel<CashlessViewHolder>(), A_2<CashlessViewHolder> {
    /**
     * Min and max feed the limits text, the click check and the suggested-amount range check; max
     * is also passed to setMaxDeliveryPrice on the amount field.
     */
    var limits: Limits? = null

    /**
     * Amount needed, as text; null or empty hides the explanation line.
     */
    var missingAmount: String? = null

    /**
     * Its amount is subtracted from missingAmount to get the suggested top-up.
     */
    var balance: Price? = null

    var listener: ChoosePaymentControllerListener? = null

    /**
     * While true, the fill button and amount field are disabled and the progress bar is shown.
     */
    var invoiceProgress: Boolean = false

    /**
     * When set, the button becomes a make-payment button that forwards this URL through the
     * listener, and the amount field is locked.
     */
    var invoiceUrl: String? = null

    /**
     * True for the final row, whose divider is hidden.
     */
    var last: Boolean = false

    /**
     * When hasError is true, the field tint and limits text are drawn in the invalid colour at
     * bind time.
     */
    var error: AmountError? = null

    fun bindObject(holder: CashlessViewHolder) {
        val limits = this.limits
        val listener = this.listener
        val invoiceProgress = this.invoiceProgress
        val invoiceUrl = this.invoiceUrl
        val last = this.last
        val type = this.paymentMethodType
        val missingAmount = this.missingAmount
        val balance = this.balance
        val errorState = error
        holder.updateArrowAndClick(type, PaymentMethodType.CASHLESS, listener)
        val typedValue = TypedValue()
        // The theme's colorPrimary becomes the field tint that AmountFieldWatcher restores after
        // each edit; the colour loaded next becomes the restored limits text colour.
        w1_2.i(holder).theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
        val primaryColor = typedValue.data
        val color = w1_2.i(holder).getColor(2131100829)
        holder.cashlessValue.setMaxDeliveryPrice(limits?.max)
        val context = w1_2.i(holder)
        val minText = g_2.l(w1_2.i(holder), limits?.min, true)
        holder.fillLimits.setText(
            context.getString(
                R.string.fill_limits,
                minText,
                g_2.l(w1_2.i(holder), limits?.max, true)
            )
        )
        (holder.cashlessValue.tag as? List<*>)?.forEach {
            // Holders are reused, so the watchers added by the previous bind, kept in the field's
            // tag, are removed first; otherwise each rebind would stack another pair on the same
            // field.
            if (it is TextWatcher) holder.cashlessValue.removeTextChangedListener(it)
        }
        val priceWatcher = PriceInputWatcher(holder.cashlessValue)
        holder.cashlessValue.addTextChangedListener(priceWatcher)
        val fieldWatcher = TextChangeWatcher(AmountFieldWatcher(holder, color, primaryColor, 0))
        holder.cashlessValue.addTextChangedListener(fieldWatcher)
        // The tag must hold exactly the watchers added here so the next bind can remove them.
        holder.cashlessValue.tag = listOf(priceWatcher, fieldWatcher)
        holder.fillButton.setOnClickListener(
            FillButtonClickListener(
                invoiceUrl, listener, holder, limits
            )
        )
        // This runs after the watchers are attached, so the colour stays until a later text change
        // runs the kind 0 watcher.
        if (errorState != null && errorState.hasError) {
            val errorColor = w1_2.i(holder).getColor(R.color.invalid_value)
            holder.cashlessValue.setBackgroundTintList(ColorStateList.valueOf(errorColor))
            holder.fillLimits.setTextColor(errorColor)
        }
        if (invoiceUrl != null) {
            holder.fillButton.setBackgroundResource(R.drawable.button_background_secondary)
            holder.fillButton.setText(R.string.make_payment)
        } else {
            // The layout's defaults: the theme's button background and the get-invoice label.
            val buttonAttrs = w1_2.i(holder).obtainStyledAttributes(
                null, intArrayOf(android.R.attr.background), androidx.appcompat.R.attr.buttonStyle, 0
            )
            // The TypedArray is read at index 0 for the single requested attribute and must be
            // recycled afterwards; a missing attribute yields resource 0, which clears the
            // background.
            holder.fillButton.setBackgroundResource(buttonAttrs.getResourceId(0, 0))
            buttonAttrs.recycle()
            holder.fillButton.setText(R.string.fill_cashless_get_invoice)
        }
        if (invoiceProgress) {
            holder.fillButton.disableView()
            holder.progress.show()
        } else {
            holder.fillButton.enableView()
            holder.progress.hide()
        }
        // The amount can be edited only when no invoice exists and none is being requested.
        if (!invoiceProgress && invoiceUrl == null) {
            holder.cashlessValue.enableView()
        } else {
            holder.cashlessValue.disableView()
        }
        // 8 and 0 are View.GONE and View.VISIBLE.
        holder.divider.visibility = if (last) 8 else 0
        // Returning early also skips setting the movement method at the end.
        if (missingAmount == null || missingAmount.isEmpty()) {
            holder.fillExplain.hide()
            return
        }
        holder.fillExplain.show()
        val maxValue = limits?.max?.let { a_2.g(it, null) }
        val minValue = limits?.min?.let { a_2.g(it, null) }
        val amount = balance?.amount
        var string = "0,00"
        // A NumberFormatException thrown while passing missingAmount or the balance amount through
        // a_2.g sets parsed to false, and the suggestion stays 0,00.
        val parsed = try {
            a_2.g(missingAmount, null)
            if (amount != null) {
                a_2.g(amount, null)
            }
            true
        } catch (e: NumberFormatException) {
            false
        }
        if (parsed && missingAmount.isNotEmpty() && amount != null && amount.isNotEmpty()) {
            val missing = a_2.g(missingAmount, null) ?: 0.0f
            // The suggestion is missing minus balance, floored at zero: if a_2.g yields 150 and 40
            // it is 110, while 30 and 50 give 0 rather than -20. String.format uses the default
            // locale, so the separator handed to a_2.u may be a comma or a dot.
            var difference = missing - (a_2.g(amount, null) ?: 0.0f)
            if (difference < 0.0f) {
                difference = 0.0f
            }
            string = a_2.u(String.format("%.2f", difference))
        }
        val value = a_2.g(string, null)
        // The linkless too-much text is used only when the suggestion and both limits are non-null
        // and the suggestion lies outside them; every other case gets the link text.
        if (value != null && maxValue != null && minValue != null && (value > maxValue || value < minValue)) {
            holder.fillExplain.setText(
                w1_2.i(holder).getString(
                    R.string.fill_explain_too_much, g_2.l(w1_2.i(holder), string, true)
                )
            )
        } else {
            val fillExplainView = holder.fillExplain
            val text = w1_2.i(holder).getString(
                R.string.fill_explain, g_2.l(w1_2.i(holder), string, true)
            )
            // Tapping the link writes the suggestion into the amount field, which fires both
            // watchers just like a typed edit.
            TextLinkHelper.applyLink(fillExplainView, text, false) {
                holder.cashlessValue.setText(string)
            }
        }
        // Without LinkMovementMethod the TextView does not deliver taps to the link span.
        holder.fillExplain.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CashlessModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (if (limits != null) {
                limits != other.limits
            } else {
                other.limits != null
            }
        ) {
            return false
        }
        if (if (missingAmount != null) {
                missingAmount != other.missingAmount
            } else {
                other.missingAmount != null
            }
        ) {
            return false
        }
        if (if (balance != null) {
                balance != other.balance
            } else {
                other.balance != null
            }
        ) {
            return false
        }
        // Only the presence of a listener is compared, matching hashCode.
        if ((listener == null) != (other.listener == null)) {
            return false
        }
        if (this.invoiceProgress != other.invoiceProgress) {
            return false
        }
        if (if (this.invoiceUrl != null) {
                this.invoiceUrl != other.invoiceUrl
            } else {
                other.invoiceUrl != null
            }
        ) {
            return false
        }
        if (this.last != other.last) {
            return false
        }
        if (if (this.error != null) {
                error != other.error
            } else {
                other.error != null
            }
        ) {
            return false
        }
        return if (this.paymentMethodType != other.paymentMethodType) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var errorHash = super.hashCode() * 28629151
        // Kotlin's hashCode on a null reference returns 0, so absent fields add 0 before each
        // multiply by 31.
        errorHash = (errorHash + (limits.hashCode() ?: 0)) * 31
        errorHash += (missingAmount.hashCode() ?: 0)
        errorHash *= 31
        errorHash = (errorHash + (balance.hashCode() ?: 0)) * 31
        errorHash += (if (listener != null) 1 else 0)
        errorHash *= 31
        errorHash += (if (invoiceProgress) 1 else 0)
        errorHash *= 31
        errorHash = (errorHash + invoiceUrl.hashCode()) * 31
        errorHash += (if (last) 1 else 0)
        errorHash *= 31
        errorHash += (error.hashCode() ?: 0)
        errorHash *= 31
        errorHash += paymentMethodType.hashCode()
        return errorHash
    }

    override fun i(): Int {
        return R.layout.model_cashless
    }

    override fun l(id: Long): v_2<CashlessViewHolder> {
        super.l(id)
        return this
    }

    override fun v(): CashlessViewHolder {
        return CashlessViewHolder()
    }

    override val paymentMethod: PaymentMethodType get() {
        return PaymentMethodType.CASHLESS
    }

    override fun toString(): String {
        return "CashlessModel_{limits=" + limits +
                ", missingAmount=" + missingAmount +
                ", balance=" + balance +
                ", listener=" + listener +
                ", invoiceProgress=" + invoiceProgress +
                ", invoiceUrl=" + invoiceUrl +
                ", last=" + last +
                ", error=" + error +
                ", paymentMethodType=" + paymentMethodType +
                "}" + super.toString()
    }

    override fun u(c: CashlessViewHolder) {
        bindObject(c as CashlessViewHolder)
    }

    override fun a(i: Int, holder: CashlessViewHolder) {
        t(i, "The model was changed during the bind call.")
    }

    override fun b(i: Int, holder: CashlessViewHolder) {
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(r: EpoxyController) {
        super.c(r)
        d(r)
    }

    override fun e(o: CashlessViewHolder) {
        bindObject(o as CashlessViewHolder)
    }

    override fun s(oj: CashlessViewHolder) {
        oj as CashlessViewHolder
    }

    // The chained attribute setters the payment-choice list calls (the generated model's setters).
    override fun id(key: CharSequence?): CashlessModel {
        super.id(key)
        return this
    }

    /**
     * Each setter calls onMutation before writing its field and returns this for chaining; the
     * value reaches the views only on the next bind.
     */
    fun limits(limits: Limits?): CashlessModel {
        onMutation()
        this.limits = limits
        return this
    }

    fun invoiceUrl(invoiceUrl: String?): CashlessModel {
        onMutation()
        this.invoiceUrl = invoiceUrl
        return this
    }

    fun invoiceProgress(invoiceProgress: Boolean): CashlessModel {
        onMutation()
        this.invoiceProgress = invoiceProgress
        return this
    }

    fun paymentMethodType(paymentMethodType: PaymentMethodType?): CashlessModel {
        onMutation()
        this.paymentMethodType = paymentMethodType
        return this
    }

    fun missingAmount(missingAmount: String?): CashlessModel {
        onMutation()
        this.missingAmount = missingAmount
        return this
    }

    fun last(last: Boolean): CashlessModel {
        onMutation()
        this.last = last
        return this
    }

    fun balance(balance: Price?): CashlessModel {
        onMutation()
        this.balance = balance
        return this
    }

    fun error(error: AmountError?): CashlessModel {
        onMutation()
        this.error = error
        return this
    }

    /**
     * Replacing one non-null listener with another changes neither equals nor hashCode.
     */
    fun listener(listener: ChoosePaymentControllerListener?): CashlessModel {
        onMutation()
        this.listener = listener
        return this
    }
}
