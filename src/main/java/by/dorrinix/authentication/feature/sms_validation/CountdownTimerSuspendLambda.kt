/*
 * Runs one tick of a millisecond countdown on each call.
 */
package by.dorrinix.authentication.feature.sms_validation

import androidx.compose.runtime.MutableLongState

import kotlinx.coroutines.delay

suspend fun countdownTimer(
    onStopTimer: () -> Unit,
    timerState: MutableLongState
) {
    if (timerState.longValue <= 0L) {
        onStopTimer()
    } else {
        delay(1000)
        // For example, 1500 drops to 500 and then to -500, and the next call stops the timer.
        timerState.longValue = timerState.longValue - 1000
    }
}
