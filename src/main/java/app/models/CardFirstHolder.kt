package app.models

import app.payment.card.CardFormViewHolder

/** Holder of the first-card form (item_payment_card_first): the card fields of CardFormViewHolder. */
class CardFirstHolder : CardFormViewHolder()
