package by.dorrinix.authentication.feature.captcha

import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.backend.CaptchaVerifyFlow
import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse
import by.dorrinix.authentication.core.interactor.TokenInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** POST /captcha/{captchaId} with the check's token: the key the backend gives for it. */
fun TokenInteractor.verifyCaptcha(captchaId: String, type: String, tokenResult: String): Flow<CaptchaVerificationResponse> =
    flow { backend.CaptchaVerifyFlow(captchaId, type, tokenResult, this) }

/** Sends the token of a passed check for the pending captcha (SubmitCaptchaJob). */
fun CaptchaViewModel.submitCaptcha(captchaId: String?, type: String?, tokenResult: String) {
    viewModelScope.launch { SubmitCaptchaJob(this@submitCaptcha, captchaId.orEmpty(), type.orEmpty(), tokenResult).run() }
}
