/*
 * Starts captcha verification by emitting a loading state into captchaState and then collecting
 * interactor.verifyCaptcha. Each response goes to VerifyCaptchaResponseJob and any error to
 * CaptchaVerificationErrorJob.
 */
package by.dorrinix.authentication.feature.captcha

import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.catchError
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SubmitCaptchaJob(
    private val viewModel: CaptchaViewModel,
    private val captchaId: String,
    private val type: String,
    private val tokenResult: String
) {
    suspend fun run() {
        viewModel.apply {
            captchaState.emit(NetworkLoading<CaptchaVerificationResponse>(CaptchaVerificationResponse::class.java))
            // launchIn returns at once, so run finishes after the loading emit and results arrive
            // later, for as long as viewModelScope lives.
            interactor.verifyCaptcha(captchaId, type, tokenResult)
                .onEach { VerifyCaptchaResponseJob(viewModel).run(it) }
                .catchError { CaptchaVerificationErrorJob(viewModel).run(it) }
                .launchIn(viewModelScope)
        }
    }

}
