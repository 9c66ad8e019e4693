/*
 * Validates the chosen payment option before paying. A new credit card needs a valid number,
 * expiry and security code; any error keys go to showValidationErrors, and startPaymentFlow runs
 * only when every check passes. A saved method is rejected if its card has expired, and otherwise
 * goes to selectPaymentMethod. A null choice only emits an error message.
 */
package by.dorrinix.payment.feature.choose_payment

import androidx.lifecycle.viewModelScope
import by.dorrinix.payment.R
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import payment.card.CreditCardEntity
import payment.input.CardTypeResolver
import flowutils.launchInScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

fun PaymentChooseViewModel.validateCardForm() {
    viewModelScope.launch {
        val cardChoose = if (paymentChoose == null) {
            messageResFlow.emit(R.string.payment_choose_error)
            return@launch
        } else {
            paymentChoose
        }
        if (cardChoose == PaymentChoose.ADD_CREDIT_CARD) {
            val validationErrors = mutableListOf<Pair<String, String>>()
            val checkFormSuccess: Boolean
            // cardTypes is stored on the view model and supplies the minimum length checked below.
            cardTypes = CardTypeResolver.findCardType(cardNumber ?: "")
            when {
                cardNumber.isNullOrEmpty() -> {
                    validationErrors.add(Pair("sender_card.number", ""))
                    checkFormSuccess = false
                }
                (cardNumber?.length ?: 0) < (cardTypes?.minLength ?: 12) -> {
                    validationErrors.add(Pair("sender_card.number_length", ""))
                    checkFormSuccess = false
                }
                else -> {
                    checkFormSuccess = true
                }
            }

            // Both expiry flags are set together, and only the final branch makes them true.
            var checkMonthSuccess = false
            var checkYearSuccess = false
            when {
                cardExpMonth.isNullOrEmpty() && cardExpYear.isNullOrEmpty() -> {
                    validationErrors.add(Pair("sender_card.exp_empty", ""))
                }
                // The month needs at least 2 characters and the year at least 4, so month "3" with
                // year "2027" fails here.
                cardExpMonth.isNullOrEmpty() || cardExpYear.isNullOrEmpty() ||
                    (cardExpMonth?.length ?: 0) < 2 || (cardExpYear?.length ?: 0) < 4 -> {
                    validationErrors.add(Pair("sender_card.exp_month", ""))
                }
                CardTypeResolver.isExpired(cardExpMonth, cardExpYear) -> {
                    validationErrors.add(Pair("sender_card.expired", ""))
                }
                else -> {
                    checkMonthSuccess = true
                    checkYearSuccess = true
                }
            }

            val checkSecSuccess: Boolean
            when {
                cardCvvValue.isNullOrEmpty() -> {
                    validationErrors.add(Pair("sender_card.verification_value", ""))
                    checkSecSuccess = false
                }
                (cardCvvValue?.length ?: 0) < 3 -> {
                    validationErrors.add(Pair("sender_card.verification_value_lenght", ""))
                    checkSecSuccess = false
                }
                else -> {
                    checkSecSuccess = true
                }
            }

            // Errors are shown from a separate coroutine, and a failed form then reaches the end
            // without paying.
            if (validationErrors.isNotEmpty()) {
                viewModelScope.launch {
                    showValidationErrors(validationErrors)
                }
            }
            if (checkFormSuccess && checkMonthSuccess && checkYearSuccess && checkSecSuccess) {
                launchInScope(viewModelScope) {
                    startPaymentFlow()
                }
                return@launch
            }
        }

        if (cardChoose != PaymentChoose.ADD_CREDIT_CARD) {
            // Only the first selected method is checked, and fields that are not a
            // CreditCardEntity never count as expired.
            val credit = paymentMethods.methods.firstOrNull { it.isSelected }?.fields
            // A card counts as expired once the current month is past its expiry month
            val cardExpired = if (credit is CreditCardEntity) {
                // Both dates are pinned to day 1, so a card expiring in month 5 stays valid
                // through the last day of May and counts as expired from 1 June.
                val now = LocalDate.now()
                LocalDate.of(now.year, now.month.value, 1)
                    .isAfter(LocalDate.of(credit.expYearFull, credit.expMonth, 1))
            } else {
                false
            }
            if (cardExpired) {
                messageResFlow.emit(R.string.payment_card_expired)
            } else {
                // The selected method is looked up again and, if present, paid through
                // selectPaymentMethod in a new coroutine.
                paymentMethods.methods.firstOrNull { it.isSelected }?.let { selectedMethod ->
                    launchInScope(viewModelScope) {
                        selectPaymentMethod(selectedMethod)
                    }
                }
            }
        }
    }
}
