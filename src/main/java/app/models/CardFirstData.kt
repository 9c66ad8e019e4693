/*
 * Bind data for the first-card row: an id, an optional card error and a clear flag, each with a
 * default.
 */
package app.models

import app.payment.card.CardError

data class CardFirstData(val id: Int = 0, val cardError: CardError? = null, val clear: Boolean = false)
