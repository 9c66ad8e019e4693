/*
 * Emits the UserCredentials returned when a password reset is confirmed, sending the key and both
 * password entries as given.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.ConfirmResetPasswordBody
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmResetPasswordFlow(
    val owner: AuthBackend,
    val path: String,
    val key: String,
    val password: String,
    val repeatPassword: String
) : suspend (FlowCollector<UserCredentials>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<UserCredentials>) {
        // A failed request throws before emit, so the flow ends with that error and no value.
        owner.userApi
            .confirmResetPassword(path, ConfirmResetPasswordBody(key, password, repeatPassword))
            .also { flowCollector.emit(it) }
    }
}
