package listeners

import app.models.CreditCardListener
import app.models.NewCardListener

/** The payment screen's rows answer through this: the saved cards, the new-card form and the pay button. */
interface PayButtonListener : CreditCardListener, NewCardListener {
    fun onPayClick()
}
