/*
 * Reports a failed captcha verification by emitting an ErrorResult that carries the throwable into
 * the view model's captchaState. SubmitCaptchaJob calls it from catchError.
 */
package by.dorrinix.authentication.feature.captcha

import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse
import by.dorrinix.core.network.ErrorResult

class CaptchaVerificationErrorJob(
    private val viewModel: CaptchaViewModel
) {
    suspend fun run(it: Throwable) {
        viewModel.apply {
            captchaState.emit(ErrorResult<CaptchaVerificationResponse>(it, CaptchaVerificationResponse::class.java))
        }
    }
}
