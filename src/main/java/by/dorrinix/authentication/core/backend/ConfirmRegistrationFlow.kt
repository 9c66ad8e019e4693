/*
 * Emits the UserCredentials returned by the registration-confirmation POST for the given path id
 * and key, as the flow's single value.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.ConfirmRegistrationBody
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmRegistrationFlow(val owner: AuthBackend, val path: String, val key: String) :
    suspend (FlowCollector<UserCredentials>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<UserCredentials>) {
        // Nothing is emitted if the request throws.
        owner.userApi.confirmRegister(path, ConfirmRegistrationBody(key))
            .also { flowCollector.emit(it) }
    }
}
