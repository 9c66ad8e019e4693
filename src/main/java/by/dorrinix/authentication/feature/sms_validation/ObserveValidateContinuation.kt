/*
 * Records a validation result by clearing codeSent and publishing item to codeError.
 */
package by.dorrinix.authentication.feature.sms_validation

internal suspend fun SmsValidationViewModel.ObserveValidateContinuation(item: Boolean) {
        codeSent.emit(false)
        codeError.emit(item)
    }
