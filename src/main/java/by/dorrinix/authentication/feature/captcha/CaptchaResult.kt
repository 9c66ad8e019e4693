package by.dorrinix.authentication.feature.captcha

/**
 * The answer of the captcha screen to CaptchaInterceptor's wait on the event bus: the key of the passed captcha,
 * which the interceptor sends with the repeated request (CaptchaKeys.captchaKey).
 */
class CaptchaResult(val token: String?)
