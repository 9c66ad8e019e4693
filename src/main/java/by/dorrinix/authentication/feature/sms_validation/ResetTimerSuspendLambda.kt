/*
 * Resets the timer by emitting the pair (false, 0L) into timer.
 */
package by.dorrinix.authentication.feature.sms_validation

suspend fun SmsValidationViewModel.resetTimer() {
    timer.emit(Pair(false, 0L))
}
