/*
 * Posts a CaptchaError on the EventBus, then finishes the activity, so the event goes out before
 * the screen closes.
 */
package by.dorrinix.authentication.feature.captcha

import android.app.Activity
import by.dorrinix.authentication.core.backend.interceptor.CaptchaError
import events.EventBus

class FinishOnCaptchaError(
    private val activity: Activity
) {
    suspend fun run() {
        EventBus.events.onNext(CaptchaError())
        activity.finish()
    }
}
