/*
 * Clears the shown error by emitting null into errorMessage.
 */
package by.dorrinix.authentication.feature.sms_validation

suspend fun SmsValidationViewModel.clearSecondState() {
    errorMessage.emit(null)
}
