/*
 * Publishes enable to isEnabled; SendSmsCodeContinuation calls this with false.
 */
package by.dorrinix.authentication.feature.sms_validation

internal suspend fun SmsValidationViewModel.SetEnableContinuation(enable: Boolean) {
    isEnabled.emit(enable)
}
