/*
 * Sends the captcha check for captchaId to userApi.verifyCaptcha, with type and tokenResult
 * wrapped in a CaptchaVerifyEntity, and emits the single response to the collector.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.CaptchaVerifyEntity
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse

internal suspend fun AuthBackend.CaptchaVerifyFlow(
    captchaId: String,
    type: String,
    tokenResult: String,
    collector: FlowCollector<CaptchaVerificationResponse>
) {
    collector.emit(userApi.verifyCaptcha(captchaId, CaptchaVerifyEntity(
        type,
        tokenResult
    )))
}
