/*
 * Wraps each emitted User with the stored credentials in an AuthSuccess; it behaves the same as
 * UserCredentialsCollector.
 */
package by.dorrinix.authentication.core.interactor

import authstate.AuthSuccess
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

class UserCredentialsEmitter(
    private val upstream: FlowCollector<AuthSuccess>,
    private val credentials: UserCredentials
) : FlowCollector<User> {
    override suspend fun emit(value: User) =
        upstream.emit(AuthSuccess(value, credentials))
}
