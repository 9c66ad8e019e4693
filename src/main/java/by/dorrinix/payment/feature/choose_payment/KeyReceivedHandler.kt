/*
 * For each received encrypted key, starts an EncryptedKeyRequest with that key inside
 * viewModelScope through launchInScope.
 */
package by.dorrinix.payment.feature.choose_payment

import androidx.lifecycle.viewModelScope
import app.util5.launchInScope
import kotlinx.coroutines.flow.Flow

class KeyReceivedHandler(
    private val viewModel: PaymentChooseViewModel
) {
    suspend operator fun invoke(flow: Flow<String>, value: String) {
        viewModel.viewModelScope.launchInScope {
            EncryptedKeyRequest(
                viewModel = viewModel,
                encryptedKey = value
            )()
        }
    }
}
