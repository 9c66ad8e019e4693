/*
 * Payment choice the controller records: add card, saved card or account.
 */
package by.dorrinix.payment.feature.payment.controller

import androidx.annotation.Keep

@Keep
enum class PaymentChoose {

    ADD_CREDIT_CARD,
    CREDIT_CARD,
    ACCOUNT

}
