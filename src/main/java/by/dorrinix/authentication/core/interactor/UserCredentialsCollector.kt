/*
 * Pairs each User emitted upstream with fixed credentials and passes the resulting AuthSuccess on.
 */
package by.dorrinix.authentication.core.interactor

import authstate.AuthSuccess
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

class UserCredentialsCollector(
    private val upstream: FlowCollector<AuthSuccess>,
    private val credentials: UserCredentials
) : FlowCollector<User> {
    /**
     * The credentials are fixed at construction, so every User is paired with the same
     * credentials, never with per-user ones.
     */
    override suspend fun emit(value: User) {
        upstream.emit(AuthSuccess(value, credentials))
    }
}
