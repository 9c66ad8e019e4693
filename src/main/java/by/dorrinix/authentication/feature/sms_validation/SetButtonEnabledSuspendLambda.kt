/*
 * Allows or blocks a resend by emitting enable into canResend.
 */
package by.dorrinix.authentication.feature.sms_validation

suspend fun SmsValidationViewModel.setButtonEnabled(enable: Boolean) {
    canResend.emit(enable)
}
