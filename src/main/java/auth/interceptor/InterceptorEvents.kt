package auth.interceptor

import by.dorrinix.authentication.core.entity.CaptchaRequired

/**
 * An answer a screen gives to an interceptor that waits on the event bus; value says which screen
 * answered (SiteRulesSuccessStrategy, CaptchaSuccessStrategy).
 */
class UICoreClientEvent(val value: Any?)

/** The site-rules screen closed: mode is true when the rules were accepted. */
class SiteRulesSuccessStrategy(val mode: Boolean?)

/** The captcha screen closed: mode is true when the captcha was passed. */
class CaptchaSuccessStrategy(val mode: Boolean?)

/**
 * What CaptchaInterceptor read from a 428 answer: the captcha the backend requires (null when it
 * requires none) and the body of the request to repeat once it is passed.
 */
class CaptchaResult(val required: CaptchaRequired? = null, val body: String? = null)
