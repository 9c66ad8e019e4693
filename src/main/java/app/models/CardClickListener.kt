/*
 * Handles a click on a card row by asking the card listener to select the holder's current card,
 * and does nothing when that card is already selected.
 */
package app.models

import android.view.View

internal class CardClickListener(
    private val holder: CardHolder,
    private val listener: CreditCardListener?,
    private val selectable: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        val element = holder.creditCard
        val isSelected = element.isSelected
        if (!isSelected) {
            val listener = listener
            listener?.onCardSelected(element, !isSelected, selectable)
        }
    }
}
