package auth.interceptor

/**
 * An answer a screen gives to an interceptor that waits on the event bus; value says which screen
 * answered (SiteRulesSuccessStrategy, CaptchaSuccessStrategy).
 */
class UICoreClientEvent(val value: Any?)

/** The site-rules screen closed: mode is true when the rules were accepted. */
class SiteRulesSuccessStrategy(val mode: Boolean?)

/** The captcha screen closed: mode is true when the captcha was passed. */
class CaptchaSuccessStrategy(val mode: Boolean?)
