/*
 * Holds the views of a saved-card row and keeps its cvv input in sync. Each cvv edit is reported
 * to the card listener under the bound card's id, and a ViewPresenter watches the same field for
 * the input layout. updateCardLayout shows or collapses the cvv area based on the card's
 * selection, expiry and cvv requirement. bindView attaches the watchers, and creditCard must be
 * set before any cvv text changes.
 */
package app.models

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.TextInputEditTextAutofill
import payment.card.CreditCardEntity
import datetime.CalendarDate
import android.widget.CompoundButton
import android.widget.ImageView
import kotlin.reflect.KProperty
import app.ui.view.ViewPresenter
import viewholder.BaseViewHolder
import app.core2.CodecHelpers
import app.ui.compose.TextChangeWatcher

class CardHolder: BaseViewHolder() {

    companion object {
        /**
         * Positions in this array follow the property order below, and any lookup by index relies
         * on that order.
         */
        val viewProperties: Array<KProperty<*>> = arrayOf(
            CardHolder::brandIcon,
            CardHolder::brandName,
            CardHolder::cardLayout,
            CardHolder::cvvLayout,
            CardHolder::cardExpired,
            CardHolder::checkButton,
            CardHolder::cvvImage,
            CardHolder::cardCvvLayout,
            CardHolder::cardCvv,
            CardHolder::cardUnavailable,
        )

        /**
         * Uses value when it is non-empty, and otherwise falls back to the string resource
         * integer; when both are missing, the view keeps its text. The whole string gets one grey
         * ForegroundColorSpan, so an empty value with a valid resource shows that resource in
         * grey.
         */
        @JvmStatic
        fun setColoredText(context: Context, view: TextView, integer: Int?, value: String?) {
            var text = value

            if (text == null || text.length <= 0) {
                text = integer?.let { context.getString(integer) }
            }

            text?.let {
                val spannableString = SpannableString(it)
                spannableString.setSpan(ForegroundColorSpan(context.getColor(R.color.baseGrey82Base)), 0, spannableString.length, 0)
                view.text = spannableString
            }
        }
    }

    val brandIcon: ImageView by viewById(R.id.card_brand_icon)
    val brandName: TextView by viewById(R.id.card_brand_name)
    val cardLayout: View by viewById(R.id.card_layout)
    val cvvLayout: View by viewById(R.id.cvv_layout)
    val cardExpired: TextView by viewById(R.id.card_expired)
    val checkButton: CompoundButton by viewById(R.id.card_check)
    val cvvImage: ImageView by viewById(R.id.card_cvv_image)
    val cardCvvLayout: OnlinerInputLayout by viewById(R.id.card_cvv_layout)
    val cardCvv: TextInputEditTextAutofill by viewById(R.id.card_cvv)
    val cardUnavailable: TextView by viewById(R.id.card_unavailable)

    var listener: CreditCardListener? = null

    lateinit var cardNumberWatcher: TextChangeWatcher

    internal lateinit var cvvWatcher: ViewPresenter

    lateinit var creditCard: CreditCardEntity

    /**
     * The watchers are attached once per bound view. The first lambda reads the lateinit
     * creditCard only when the text changes, so creditCard must be assigned before the user types.
     */
    override fun bindView(itemView: View) {
        this.itemView = itemView
        // The selected card's cvv is reported as it is typed.
        cardNumberWatcher = TextChangeWatcher({ listener?.onCvvEntered(creditCard.cardId, it.toString()) })
        cardCvvView().addTextChangedListener(cardNumberWatcher)

        cvvWatcher = ViewPresenter(cardCvvLayoutView())
        cardCvvView().addTextChangedListener(cvvWatcher)
    }

    fun updateCardLayout() {
        val card = creditCard
        // Both dates are pinned to day 1, so days are ignored: a card with expMonth 5 stays valid
        // through all of month 5 of its year and is expired from month 6.
        val now = CalendarDate.now()
        // The card counts as expired once the current month is past its expiry month
        val expired = CalendarDate.of(now.year, now.month.value, 1)
            .isAfter(CalendarDate.of(card.expYearFull, card.expMonth, 1))
        val currentCard = creditCard
        // The cvv area expands to its content only for a selected, unexpired card that requires a
        // cvv. Otherwise its height is set to zero and the view is hidden, and requestLayout
        // applies the new height.
        if (currentCard.isSelected && !expired && currentCard.cvvRequired) {
            cvvLayoutView().layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cvvLayoutView().requestLayout()
        } else {
            cvvLayoutView().layoutParams?.height = 0
            CodecHelpers.setGone(cvvLayoutView())
            cvvLayoutView().requestLayout()
        }
    }

    fun cardCvvView(): TextInputEditTextAutofill = cardCvv

    fun cardCvvLayoutView(): OnlinerInputLayout = cardCvvLayout

    fun cvvLayoutView(): View = cvvLayout
}
