/*
 * Pairs each emitted UserId with the token given at construction as a UserIdWithToken, with the
 * token first.
 */
package by.dorrinix.authentication.core.interactor

import authstate.UserIdWithToken
import by.dorrinix.authentication.core.entity.UserId
import kotlinx.coroutines.flow.FlowCollector

class UserIdCollector(
    private val upstream: FlowCollector<UserIdWithToken>,
    private val token: String
) : FlowCollector<UserId> {
    override suspend fun emit(value: UserId) =
        upstream.emit(UserIdWithToken(token, value))
}
