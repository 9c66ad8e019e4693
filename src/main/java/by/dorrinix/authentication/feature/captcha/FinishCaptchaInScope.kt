/*
 * Launches FinishOnCaptchaError in the given scope, so non-suspending callers can post the captcha
 * error and close the activity.
 */
package by.dorrinix.authentication.feature.captcha

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FinishCaptchaInScope(
    private val scope: CoroutineScope,
    private val activity: Activity
) {
    fun run() {
        scope.launch {
            FinishOnCaptchaError(activity).run()
        }
    }
}
