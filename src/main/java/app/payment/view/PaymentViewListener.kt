package app.payment.view

/** The payment choice screen's rows: the rules switch and the pay button. */
interface PaymentViewListener {
    fun onRulesCheckedChanged(isChecked: Boolean)

    fun onPaymentSelected()
}
