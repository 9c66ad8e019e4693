/*
 * Publishes the nullable code to result, forwarding null unchanged.
 */
package by.dorrinix.authentication.feature.sms_validation

internal suspend fun SmsValidationViewModel.ShowCodeErrorContinuation(codeError: Int?) {
        result.emit(codeError)
    }
