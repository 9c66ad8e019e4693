package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.body.PhoneBody
import by.dorrinix.authentication.core.backend.body.SmsCodeBody
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/*
 * The SMS screen's requests (SmsValidationViewModel) on the signed-in user's session: a code sent to the phone
 * (POST /sms-validation), then the code confirmed (POST /sms-validation/{id}), which marks the account's phone
 * validated. A refusal is thrown as the backend's HTTP error.
 */

private fun SessionInteractor.bearer(): String = String.format("Bearer %s", authManager.accessToken)

/** Sends a code to [phone]; true once the backend started the validation. */
private suspend fun SessionInteractor.requestCode(phone: String): Boolean = withContext(backend.ioContext) {
    val validation = backend.userApi.getValidationCode(bearer(), PhoneBody(phone))
    smsValidationId = validation.id
    validation.id != null
}

/** The code sent to the phone of the signed-in user's account. */
suspend fun SessionInteractor.smsPhone(): Boolean = requestCode(authManager.currentUser()?.phone ?: "")

/** The code sent to [phone] (the number the screen was given for the other delivery). */
suspend fun SessionInteractor.viberSms(phone: String): Boolean = requestCode(phone)

/** Confirms the code of the last request. */
suspend fun SessionInteractor.smsValidate(code: String) {
    withContext(backend.ioContext) {
        val response = backend.userApi.confirmValidation(smsValidationId ?: "", bearer(), SmsCodeBody(code))
        if (!response.isSuccessful) throw HttpException(response)
    }
}
