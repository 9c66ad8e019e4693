/*
 * Concrete captcha screen that uses BaseCaptchaActivity's behavior unchanged.
 */
package by.dorrinix.authentication.feature.captcha

class GoogleCaptchaActivity : BaseCaptchaActivity()
