package events

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Where the captcha screen's check tells the waiting caller its result: each verified captcha's
 * token (a CaptchaTokenReceived).
 */
object CaptchaRetriggerManager {
    @JvmField
    val tokens: PublishSubject<Any> = PublishSubject.create()
}
