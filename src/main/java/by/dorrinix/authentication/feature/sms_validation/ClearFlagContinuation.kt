/*
 * Resets the isLoading flow to false and touches nothing else.
 */
package by.dorrinix.authentication.feature.sms_validation

internal suspend fun SmsValidationViewModel.ClearFlagContinuation() {
        isLoading.emit(false)
    }
