/*
 * Posts smsCode in an SmsCodeBody to userApi.confirmValidation for id, authorised with a Bearer
 * header, and emits the response.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.SmsCodeBody
import kotlinx.coroutines.flow.FlowCollector
import app.network2.ResponseBody
import retrofit2.Response

internal suspend fun AuthBackend.SmsCodeConfirmFlow(
    id: String?,
    accessToken: String?,
    smsCode: String,
    collector: FlowCollector<Response<ResponseBody>>
) {
    // A null id throws NullPointerException before any request is made.
    collector.emit(userApi.confirmValidation(
        id!!,
        String.format("Bearer %s", accessToken),
        SmsCodeBody(smsCode)
    ))
}
