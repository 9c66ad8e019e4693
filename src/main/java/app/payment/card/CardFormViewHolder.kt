/*
 * Drives a card entry form with number, expiry and CVV fields. bind wires every field, so it must
 * run before the watcher fields or autofill are used. Each edit reaches the CardInputWatcher
 * instances: they move focus, follow the card type, and call submit. submit parses the three
 * fields and reports them to listener. showErrors sets that listener and the field errors, and the
 * autofill methods wrap the platform AutofillManager.
 */
package app.payment.card

import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText

import by.dorrinix.payment.core.utils.CreditCardUtils.CardTypes
import by.dorrinix.ui.inputlayout.OnlinerInputLayout

import payment.input.TextFormatWatcher

import com.google.android.gms.internal.measurement.w1_2

import app.ui.view.ViewPresenter

import app.core2.CodecHelpers

import app.ui.compose.TextChangeWatcher

import viewholder.BindingHolder
import app.models.NewCardListener

abstract class CardFormViewHolder : BindingHolder() {
    val cardNumberLayout: OnlinerInputLayout by BindingHolder.bindView(2131361975)
    val cardNumber: EditText by BindingHolder.bindView(2131361974)
    val cardExpiredLayout: OnlinerInputLayout by BindingHolder.bindView(2131361972)
    val cardExpired: EditText by BindingHolder.bindView(2131361971)
    val cardCvvLayout: OnlinerInputLayout by BindingHolder.bindView(2131361970)
    val cardCvv: EditText by BindingHolder.bindView(2131361969)

    var autofillManager: AutofillManager? = null
    internal var cardNumberLayoutWatcher: ViewPresenter? = null
    internal var cardExpiredLayoutWatcher: ViewPresenter? = null
    internal var cardCvvLayoutWatcher: ViewPresenter? = null
    var cardNumberFormatter: TextFormatWatcher? = null
    var cardExpiredFormatter: TextFormatWatcher? = null
    var cardNumberTypeWatcher: TextChangeWatcher? = null
    var cardNumberLengthWatcher: TextChangeWatcher? = null
    var cardExpiredWatcher: TextChangeWatcher? = null
    var cardCvvWatcher: TextChangeWatcher? = null
    var cardType: CardTypes? = null
    /**
     * Assigned only by showErrors here; while it is null, submit reports nothing.
     */
    var listener: NewCardListener? = null

    /**
     * Each field first gets a ViewPresenter over its layout. The number and expiry fields then get
     * a formatter, and all fields finally get their CardInputWatcher instances.
     */
    override fun bind(itemView: View) {
        this.itemView = itemView
        setupAutofill()
        cardNumberLayoutWatcher = ViewPresenter(cardNumberLayout)
        cardNumber.addTextChangedListener(cardNumberLayoutWatcher)

        cardExpiredLayoutWatcher = ViewPresenter(cardExpiredLayout)
        cardExpired.addTextChangedListener(cardExpiredLayoutWatcher)

        cardCvvLayoutWatcher = ViewPresenter(cardCvvLayout)
        cardCvv.addTextChangedListener(cardCvvLayoutWatcher)

        cardNumberFormatter = TextFormatWatcher(1)
        cardNumber.addTextChangedListener(cardNumberFormatter)

        cardExpiredFormatter = TextFormatWatcher(0)
        cardExpired.addTextChangedListener(cardExpiredFormatter)

        cardExpired.addTextChangedListener(TextChangeWatcher(CardInputWatcher(this, 0)))

        // The type watcher is added before the length watcher, so the card type and length filters
        // are refreshed before submit runs for the same edit.
        cardNumberTypeWatcher = TextChangeWatcher(CardInputWatcher(this, 4))
        cardNumber.addTextChangedListener(cardNumberTypeWatcher)

        cardNumberLengthWatcher = TextChangeWatcher(CardInputWatcher(this, 1))
        cardNumber.addTextChangedListener(cardNumberLengthWatcher)

        cardExpiredWatcher = TextChangeWatcher(CardInputWatcher(this, 2))
        cardExpired.addTextChangedListener(cardExpiredWatcher)

        cardCvvWatcher = TextChangeWatcher(CardInputWatcher(this, 3))
        cardCvv.addTextChangedListener(cardCvvWatcher)
    }

    /**
     * Errors are only ever set here, never cleared: a null field leaves the layout's current error
     * in place. The CVV is cleared before the listener is replaced, so the submit its watcher
     * triggers goes to the previous listener.
     */
    fun showErrors(listener: NewCardListener?, error: CardError?, eraseCvv: Boolean) {
        if (eraseCvv) {
            cardCvv.setText("")
        }
        this.listener = listener
        if (error?.cardNumberError != null) {
            cardNumberLayout.error = error.cardNumberError
        }
        if (error?.cardExpiredError != null) {
            cardExpiredLayout.error = error.cardExpiredError
        }
        if (error?.cardCvvError != null) {
            cardCvvLayout.error = error.cardCvvError
        }
    }

    fun submit() {
        val expired = CodecHelpers.getTextString(cardExpired)
        val values = expired.split("/").toMutableList()
        // Expiry is read as MM/YY: "12/27" gives month "12" and year "2027". Text without a slash,
        // such as "12" or an empty field, gives that text as the month and an empty year.
        val expiryParts = listOf(values[0], if (values.size > 1) "20" + values[1] else "")
        // Spaces are stripped from the number, so "4111 1111" is reported as "41111111".
        listener?.onCardDetailsChanged(
            CodecHelpers.getTextString(cardNumber).replace(" ", ""),
            expiryParts[0],
            expiryParts[1],
            CodecHelpers.getTextString(cardCvv)
        )
    }

    fun setupAutofill() {
        // AutofillManager needs API 26, and assigning autofill IDs needs API 28; from 28 on, each
        // field gets its own ID, or null if no manager was found.
        if (Build.VERSION.SDK_INT >= 26) {
            autofillManager = w1_2.i(this).getSystemService(AutofillManager::class.java)
            if (Build.VERSION.SDK_INT >= 28) {
                cardNumber.autofillId = autofillManager?.nextAutofillId
                cardExpired.autofillId = autofillManager?.nextAutofillId
                cardCvv.autofillId = autofillManager?.nextAutofillId
            }
        }
    }

    fun requestAutofill() {
        if (Build.VERSION.SDK_INT >= 26) {
            // Autofill is requested through the number field only, and nothing happens until
            // setupAutofill has found a manager.
            autofillManager?.requestAutofill(cardNumber)
        }
    }

    fun cancelAutofill() {
        if (Build.VERSION.SDK_INT >= 26) {
            autofillManager?.cancel()
        }
    }
}
