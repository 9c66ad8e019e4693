/*
 * Waits one second, then asks the repository's fcmTokenSender to send.
 */
package by.dorrinix.authentication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedFcmRefresh(
    private val repository: AuthRepository
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000L)
        repository.fcmTokenSender.value.send()
    }
}
