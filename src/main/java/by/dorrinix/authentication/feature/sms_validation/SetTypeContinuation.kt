/*
 * Publishes the chosen SmsValidationType to the method flow for observers.
 */
package by.dorrinix.authentication.feature.sms_validation

internal suspend fun SmsValidationViewModel.SetTypeContinuation(type: SmsValidationType) {
        method.emit(type)
    }
