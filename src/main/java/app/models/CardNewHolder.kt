/*
 * Holds the views of the add-card form and wires its input behaviour once, when the view is bound.
 * The number, expiry and CVV fields each get a presenter tied to their layout. The number and
 * expiry fields also get format watchers, the expiry field moves focus to CVV, and the number
 * field drives card type detection through CardInputCallback. updateForChoice sizes the form: wrap
 * content when adding a card is chosen, and zero height and gone otherwise.
 */
package app.models

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import by.dorrinix.payment.core.utils.CreditCardUtils
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import app.payment.card.CardFormViewHolder
import payment.input.TextFormatWatcher
import com.google.android.material.switchmaterial.SwitchMaterial
import extensions.setGone
import extensions.textString
import app.ui.view.ViewPresenter
import app.ui.compose.TextChangeWatcher

class CardNewHolder : CardFormViewHolder() {
    val addCardLayout by bind<View>(R.id.addCardLayout)
    val cardLayout by bind<View>(R.id.cardLayout)
    val checkButton by bind<RadioButton>(R.id.checkButton)

    val approveRulesText by bind<TextView>(R.id.approveRulesText)
    val approveRules by bind<SwitchMaterial>(R.id.approveRules)
    val brandNameTitle by bind<TextView>(R.id.brandNameTitle)

    val group by bind<Group>(R.id.group)

    private lateinit var cardNumberWatcher: ViewPresenter
    private lateinit var expiryWatcher: ViewPresenter
    private lateinit var cvvWatcher: ViewPresenter

    private lateinit var numberFormatWatcher: TextFormatWatcher
    private lateinit var expiryFormatWatcher: TextFormatWatcher
    private lateinit var cardTypeWatcher: TextChangeWatcher

    override fun bindView(itemView: View) {
        super.bindView(itemView)

        setupAutofill()

        cardNumberWatcher = ViewPresenter(cardNumberLayout)
        cardNumber.addTextChangedListener(cardNumberWatcher)

        expiryWatcher = ViewPresenter(cardExpiredLayout)
        cardExpired.addTextChangedListener(expiryWatcher)

        cvvWatcher = ViewPresenter(cardCvvLayout)
        cardCvv.addTextChangedListener(cvvWatcher)

        numberFormatWatcher = TextFormatWatcher(1)
        cardNumber.addTextChangedListener(numberFormatWatcher)
        expiryFormatWatcher = TextFormatWatcher(0)
        cardExpired.addTextChangedListener(expiryFormatWatcher)

        // Focus moves to CVV once the expiry text is exactly 5 characters long, checked after each
        // edit.
        cardExpired.addTextChangedListener(TextChangeWatcher({
            val currentTextLength = cardExpired.textString.length

            if (currentTextLength == 5) {
                cardCvv.requestFocus()
            }
        }))

        // The type watcher is added after the format watcher, and its callback writes back into
        // this holder to set cardType, the length limits and focus.
        cardTypeWatcher = TextChangeWatcher(CardInputCallback(this))
        cardNumber.addTextChangedListener(cardTypeWatcher)
    }

    fun updateForChoice(choose: PaymentChoose?) {
        // Only ADD_CREDIT_CARD opens the form; null or any other choice collapses it to zero
        // height and hides it.
        if (choose == PaymentChoose.ADD_CREDIT_CARD) {
            val cardNewLayout = addCardLayout
            val layoutParams = cardNewLayout.layoutParams
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            cardNewLayout.requestLayout()
        } else {
            val cardNewLayout = addCardLayout
            val layoutParams = cardNewLayout.layoutParams
            if (layoutParams != null) {
                layoutParams.height = 0
            }
            cardNewLayout.setGone()

            addCardLayout.requestLayout()
        }
    }
}
