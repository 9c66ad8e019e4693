/*
 * Maps each User to an AuthSuccess carrying credentials fixed at construction, forwarding every
 * value unfiltered.
 */
package by.dorrinix.authentication.core.interactor

import authstate.AuthSuccess
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

class UserCredentialsMapper(
    private val upstream: FlowCollector<AuthSuccess>,
    private val credentials: UserCredentials
) : FlowCollector<User> {
    override suspend fun emit(value: User) =
        upstream.emit(AuthSuccess(value, credentials))
}
