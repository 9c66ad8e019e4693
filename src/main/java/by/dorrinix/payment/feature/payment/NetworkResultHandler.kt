package by.dorrinix.payment.feature.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.Loading
import by.dorrinix.core.network.NetworkError
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import payment.card.CreditCardEntity
import re.e_2
import timber.log.Timber

internal class NetworkResultHandler(
    private val viewModel: PaymentViewModel
) {

    suspend operator fun invoke(flow: Flow<Any?>, result: NetworkResult<*>) {
        when (result) {
            is ErrorResult -> {
                Timber.e(result.error)
                viewModel.errorState.emit(result.error)
            }
            is Loading -> {
                viewModel.loadingState.emit(true)
            }
            is NetworkSuccess -> {
                // A non-list payload throws ClassCastException, and the element types go
                // unchecked.
                @Suppress("UNCHECKED_CAST")
                val data = (result.data as List<CreditCardEntity>).toMutableList()
                // An empty list leaves paymentChoice unchanged but still clears pendingKeys below.
                if (data.isNotEmpty()) {
                    val currentListSelected = data.find { it.isSelected }
                    val firstItem = data[0]

                    // Compares the first day of the current month with the first card's expiry month
                    val date = e_2.b0()
                    val value: Boolean = e_2.c0(date.Y(), date.W().m(), 1)
                        .Z(e_2.c0(
                                firstItem.expYearFull, firstItem.expMonth, 1
                            )
                        )

                    // Only the first card is changed. It becomes selected when no card is selected
                    // and the comparison fails. It is deselected whenever the comparison holds,
                    // even if another card is selected.
                    if (currentListSelected == null && !value) {
                        data[0] = data[0].copy(isSelected = true)
                    } else if (value) {
                        data[0] = data[0].copy(isSelected = false)
                    }

                    viewModel.paymentChoice = PaymentChoose.CREDIT_CARD
                }

                // The list is replaced rather than appended, so cards from an earlier emission
                // never linger.
                viewModel.pendingKeys.clear()
                viewModel.pendingKeys.addAll(data)
                viewModel.viewModelScope.launch { CardsUpdateCoroutine(viewModel, data).invoke() }
            }
            is NetworkError -> Unit
        }
    }
}
