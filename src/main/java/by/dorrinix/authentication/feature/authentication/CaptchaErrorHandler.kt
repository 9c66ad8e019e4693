/*
 * Forwards only CaptchaError events to handleError; other throwables are dropped here.
 */
package by.dorrinix.authentication.feature.authentication

import by.dorrinix.authentication.core.backend.interceptor.CaptchaError

internal suspend fun AuthenticationViewModel.onErrorEvent(error: Throwable) {
    if (error is CaptchaError) {
        handleError(error)
    }
}
