/*
 * Binds the Epoxy row for entering a new card. Each bind shows errors and marks the row as chosen
 * when the payment choice is ADD_CREDIT_CARD. It expands or collapses the form, with autofill
 * following it, links the rules text, toggles the info group and locks the inputs while progress
 * is set. Attach and detach reapply the form size for the current choice.
 */
package app.models

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isGone
import app.ui.common.UiHelpers
import browser.openUrl
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import payment.input.CardTypeResolver.cardIconRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.internal.measurement.w1_2
import extensions.disableView
import extensions.enableView
import androidx.core.view.isVisible
import links.TextLinkHelper
import app.ui.listeners.CheckedChangeDispatcher

@EpoxyModelClass
@SuppressLint("NonConstantResourceId")
abstract class CardNewModel : EpoxyModelWithHolder<CardNewHolder>() {

    @EpoxyAttribute
    var paymentChoose: PaymentChoose? = null

    /**
     * The listener is left out of the model's hash, so a new listener instance alone doesn't count
     * as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: NewCardListener? = null

    @EpoxyAttribute
    var cardData: CardNewData? = null

    @EpoxyAttribute
    var title: Int? = null

    @EpoxyAttribute
    var showInfo = false

    public override fun bind(holder: CardNewHolder) {
        val title = this.title
        val choose = paymentChoose
        val cardData = this.cardData
        val listener = this.listener
        // With no card data, clear defaults to false, and errors and progress are absent.
        val clear = cardData?.clear ?: false
        val showInfo = this.showInfo

        with(holder) {
            showErrors(listener, cardData?.cardError, clear)

            val isCardNew = choose == PaymentChoose.ADD_CREDIT_CARD

            if (title != null) {
                brandNameTitle.setText(title)
            }

            cardLayout.setBackgroundResource(cardIconRes(isCardNew))

            // A chosen new-card row drops its foreground; an unchosen one keeps whatever
            // foreground it has.
            if (isCardNew) {
                cardLayout.foreground = null
            }

            checkButton.isChecked = isCardNew

            cardLayout.setOnClickListener(NewCardClickListener(this, listener, 0))
            checkButton.setOnClickListener(NewCardClickListener(this, listener, 1))

            // Expansion and collapse run only on a change of state: expand when chosen and gone,
            // collapse when not chosen and visible. Rebinds in the same state do nothing here.
            if (isCardNew && addCardLayout.isGone) {
                // Once expanded, the card fields are offered to autofill.
                UiHelpers.expandView(addCardLayout) { requestAutofill() }
            } else if (!isCardNew && addCardLayout.isVisible) {
                cancelAutofill()
                UiHelpers.collapseView(addCardLayout)
            }

            approveRules.setOnCheckedChangeListener(CheckedChangeDispatcher(4, listener))

            val string = w1_2.i(holder).getString(2131952341)
            TextLinkHelper.linkify(approveRulesText, string, false) { link ->
                openUrl(w1_2.i(holder), link)
            }

            // Without LinkMovementMethod the linked spans in the rules text would not respond to
            // taps.
            approveRulesText.movementMethod = LinkMovementMethod.getInstance()

            group.visibility = if (showInfo) View.VISIBLE else View.GONE

            // Only a progress value of true disables the fields; null card data or false enables
            // them.
            if (cardData?.progress == true) {
                cardNumber.disableView()
                cardExpired.disableView()
                cardCvv.disableView()
                approveRules.disableView()
            } else {
                cardNumber.enableView()
                cardExpired.enableView()
                cardCvv.enableView()
                approveRules.enableView()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: CardNewHolder) {
        holder.updateForChoice(paymentChoose)
    }

    override fun onViewDetachedFromWindow(holder: CardNewHolder) {
        holder.updateForChoice(paymentChoose)
    }

    override fun getDefaultLayout(): Int = R.layout.card_new
}
