/*
 * Clears the pending navigation event by emitting null into navigation.
 */
package by.dorrinix.authentication.feature.sms_validation

suspend fun SmsValidationViewModel.clearFirstState() {
    navigation.emit(null)
}
