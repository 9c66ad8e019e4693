/*
 * Binds the add-first-card row. It passes the card error and the clear flag to the holder. When a
 * listener is present, it then records on the payment activity's view model that a new card is
 * being added and that no saved card is chosen.
 */
package app.models

import by.dorrinix.payment.feature.payment.PaymentActivity
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import listeners.PayButtonListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_payment_card_first)
abstract class CardFirstModel : EpoxyModelWithHolder<CardFirstHolder>() {

    @EpoxyAttribute
    var listener: PayButtonListener? = null

    @EpoxyAttribute
    var cardData: CardFirstData? = null

    override fun bind(holder: CardFirstHolder) {
        applyCardData(holder)
    }

    private fun applyCardData(holder: CardFirstHolder) {
        val listener = listener
        val cardFirstData = cardData
        // A missing cardData gives no error and a clear flag of false.
        holder.showErrors(listener, cardFirstData?.cardError, cardFirstData?.clear ?: false)

        if (listener != null) {
            val choose = PaymentChoose.ADD_CREDIT_CARD
            val viewModel = (listener as PaymentActivity).viewModel
            viewModel.selectedCardId = null
            viewModel.paymentChoice = choose
        }
    }
}
