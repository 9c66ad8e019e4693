/*
 * Applies each card-list result to view model state. An error is logged, loading is turned off and
 * the error is sent on failureFlow. Loading only sets loadingFlow. A success list has its first
 * card adjusted and then replaces pendingKeys.
 */
package by.dorrinix.payment.feature.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkError
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import payment.card.CreditCardEntity
import datetime.CalendarDate
import timber.log.Timber

internal class NetworkResultHandler(
    private val viewModel: PaymentViewModel
) {

    suspend operator fun invoke(flow: Flow<Any?>, result: NetworkResult<*>) {
        when (result) {
            is ErrorResult -> {
                Timber.e(result.error)
                viewModel.loadingFlow.emit(false)
                viewModel.failureFlow.emit(result.error)
            }
            is NetworkLoading -> {
                viewModel.loadingFlow.emit(true)
            }
            is NetworkSuccess -> {
                viewModel.loadingFlow.emit(false)
                @Suppress("UNCHECKED_CAST")
                val data = (result.body as List<CreditCardEntity>).toMutableList()
                if (data.isNotEmpty()) {
                    val currentListSelected = data.find { it.isSelected }
                    val firstItem = data[0]

                    // Compares the first day of the current month with the first card's expiry month
                    val date = CalendarDate.now()
                    // This is true only when the first card's expiry month is strictly before the
                    // current month. For example, current month 5 against expiry month 4 of the
                    // same year gives true, while expiry month 5 gives false, so a card counts as
                    // valid through its expiry month.
                    val value: Boolean = CalendarDate.of(date.year, date.month.value, 1)
                        .isAfter(CalendarDate.of(
                                firstItem.expYearFull, firstItem.expMonth, 1
                            )
                        )

                    // Only the first card is checked. If another card is already selected and the
                    // first card is valid, nothing changes.
                    if (currentListSelected == null && !value) {
                        data[0] = data[0].copy(isSelected = true)
                    } else if (value) {
                        data[0] = data[0].copy(isSelected = false)
                    }

                    // paymentChoice is set only when at least one card was returned.
                    viewModel.paymentChoice = PaymentChoose.CREDIT_CARD
                }

                // Clearing first makes pendingKeys hold exactly this result's cards, or nothing
                // when the list is empty.
                viewModel.pendingKeys.clear()
                viewModel.pendingKeys.addAll(data)
                // The update is launched separately, so this handler returns without waiting for
                // it.
                viewModel.viewModelScope.launch { CardsUpdateCoroutine(viewModel, data).invoke() }
            }
            is NetworkError -> Unit
        }
    }
}
