/*
 * Handles a successful verification: it sets isLoading, pushes the received token to
 * CaptchaRetriggerManager.tokens, and only then emits NetworkSuccess with the response into
 * captchaState.
 */
package by.dorrinix.authentication.feature.captcha

import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse
import by.dorrinix.core.network.NetworkSuccess
import events.CaptchaRetriggerManager

class VerifyCaptchaResponseJob(
    private val viewModel: CaptchaViewModel
) {
    suspend fun run(it: CaptchaVerificationResponse) {
        viewModel.apply {
            isLoading = true
            // Notify caller with captcha token via manager
            CaptchaRetriggerManager.tokens.onNext(CaptchaTokenReceived(it.token))
            captchaState.emit(NetworkSuccess(CaptchaVerificationResponse::class.java, it))
        }
    }
}
