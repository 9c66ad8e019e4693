package by.dorrinix.authentication.feature.captcha

/** A captcha was verified: token is the key the protected request is repeated with. */
class CaptchaTokenReceived(val token: String?)

/** The captcha screen was left while no check was running: the captcha may be asked again. */
class CaptchaRetryEvent(val request: CaptchaEntity?)
