/*
 * Stores the code's id and starts the resend timer only when attempts is non-null and at least 0;
 * a null interval is passed as -1.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.authentication.core.entity.ValidationCode

suspend fun SmsValidationViewModel.validationCode(it: ValidationCode) {
    codeSent.emit(false)
    interactor.smsValidationId = it.id
    (it.attempts ?: -1).takeIf { it >= 0 }?.let { attempts ->
        runResendTimer(attempts, it.interval ?: -1)
    }
}
