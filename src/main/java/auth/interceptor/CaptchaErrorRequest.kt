/*
 * Holds a captcha-required error with a request body; either may be null.
 */
package auth.interceptor

import by.dorrinix.authentication.core.entity.CaptchaRequired

data class CaptchaErrorRequest(
    val captchaRequired: CaptchaRequired?,
    val requestBody: String?
)
