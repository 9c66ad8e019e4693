/*
 * Binds one saved credit card row in an Epoxy list, with its icon, brand, expiry text, selection
 * state and an inline CVV panel. Each bind compares today's month with the card's expiry month,
 * shows or hides the unavailable label, and slides the CVV panel open or shut by animating its
 * height. The panel is open only for a selected, unexpired card that requires CVV. Attach and
 * detach both ask the holder to refresh its layout.
 */
package app.models

import android.annotation.SuppressLint
import android.view.View
import app.payment.card.CardError
import payment.input.CardTypeResolver.cardIconRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.internal.measurement.w1_2
import payment.card.CreditCardEntity
import extensions.setGone
import extensions.setVisible
import extensions.textString
import datetime.CalendarDate
import app.animation.HeightAnimation

@EpoxyModelClass
@SuppressLint("NonConstantResourceId")
public abstract class CardModel : EpoxyModelWithHolder<CardHolder>() {
    @EpoxyAttribute
    lateinit var creditCardEntity: CreditCardEntity

    @EpoxyAttribute
    var cardError: CardError? = null

    @EpoxyAttribute
    var listener: CreditCardListener? = null

    @EpoxyAttribute
    var clear: Boolean = false

    override fun bind(holder: CardHolder) {
        val creditCard = creditCardEntity
        val listener = this.listener
        val cardError = this.cardError
        val clear = this.clear

        with(holder) {
            // A selected card with clear set loses any typed CVV first, so the CVV reported to the
            // listener at the end of this bind is empty.
            if (creditCard.isSelected && clear) {
                cardCvv.setText("")
            }

            this.listener = listener
            this.creditCard = creditCard

            brandIcon.setImageResource(creditCard.creditCardIcon)
            brandName.text = creditCard.creditCardBrand

            val expiredString = w1_2.i(holder).getString(R.string.card_expired, creditCard.expMonth, creditCard.expYear)

            // the card is expired once the current month is after its expiry month
            val today = CalendarDate.now()
            // Both dates are pinned to day 1, so only year and month are compared: a card expiring
            // in March stays valid through all of March and counts as expired from April 1.
            val todayMonth = CalendarDate.of(today.year, today.month.value, 1)
            val cardExpiredDate = CalendarDate.of(creditCard.expYearFull, creditCard.expMonth, 1)

            val isCardExpired = todayMonth.isAfter(cardExpiredDate)

            if (isCardExpired) {
                cardUnavailable.setVisible()

                CardHolder.setColoredText(w1_2.i(holder), cardExpired, null, expiredString)
                CardHolder.setColoredText(w1_2.i(holder), cardUnavailable, R.string.card_not_available, null)
            } else {
                cardExpired.text = expiredString
                cardUnavailable.setGone()
            }

            checkButton.isChecked = creditCard.isSelected
            cardLayout.setBackgroundResource(cardIconRes(creditCard.isSelected))

            cardLayout.setOnClickListener(CardClickListener(this, listener, isCardExpired))

            if (creditCard.isSelected && !isCardExpired && creditCard.cvvRequired) {
                // The panel expands only when it isn't already visible, so rebinding an open panel
                // doesn't restart the animation.
                if (cvvLayout.visibility != View.VISIBLE) {
                    // Measuring at the parent's exact width with unbounded height gives the full
                    // height the panel needs, which becomes the target once the height is zeroed
                    // and the view is shown.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec((cvvLayout.parent as View).width, View.MeasureSpec.EXACTLY)
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                    cvvLayout.measure(widthSpec, heightSpec)
                    val height = cvvLayout.measuredHeight

                    cvvLayout.layoutParams?.height = 0

                    cvvLayout.setVisible()

                    val animation = HeightAnimation(cvvLayout, height, 2)

                    //1dp/ms
                    val duration = (height / w1_2.i(holder).resources.displayMetrics.density).toLong()
                    // Pixels divided by density give dp, so 144 px at density 3.0 animates for 48
                    // ms.
                    animation.duration = duration

                    cvvLayout.startAnimation(animation)
                }
            } else {
                // Collapsing starts from the last measured height and is skipped when the panel is
                // already gone.
                if (cvvLayout.visibility != View.GONE) {
                    val initialHeight = cvvLayout.measuredHeight
                    val animation = HeightAnimation(cvvLayout, initialHeight, 1)

                    //1dp/ms
                    val duration = (initialHeight / w1_2.i(holder).resources.displayMetrics.density).toLong()
                    animation.duration = duration

                    cvvLayout.startAnimation(animation)
                }
            }

            val cardCvvError = cardError?.cardCvvError

            // Only the selected card shows a CVV error; otherwise the error is cleared and its
            // space disabled.
            if (creditCard.isSelected && cardCvvError != null) {
                cardCvvLayout.error = cardCvvError
            } else {
                cardCvvLayout.error = null
                cardCvvLayout.isErrorEnabled = false
            }

            // Each bind of the selected card reports its current CVV, keyed by card id.
            if (creditCard.isSelected && listener != null) {
                listener.onCvvEntered(creditCard.cardId, cardCvv.textString)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: CardHolder) {
        holder.updateCardLayout()
    }

    override fun onViewDetachedFromWindow(holder: CardHolder) {
        holder.updateCardLayout()
    }

    override fun getDefaultLayout(): Int = R.layout.card_old
}
