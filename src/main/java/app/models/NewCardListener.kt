package app.models

/**
 * Answers the new-card form: its row tapped (NewCardClickListener), the fields typed (CardFormViewHolder.submit)
 * and the rules switch (CheckedChangeDispatcher).
 */
interface NewCardListener {
    fun onNewCardClicked()

    fun onCardDetailsChanged(cardNumber: String?, cardMonth: String, cardYear: String, cardCvv: String)

    fun onRulesCheckedChanged(isChecked: Boolean)
}
