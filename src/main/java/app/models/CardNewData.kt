/*
 * Per-bind state of the new card form: id, error, clear flag and progress.
 */
package app.models

import app.payment.card.CardError

data class CardNewData(
    val id: Int = 0,
    val cardError: CardError? = null,
    val clear: Boolean = false,
    val progress: Boolean = false
)
