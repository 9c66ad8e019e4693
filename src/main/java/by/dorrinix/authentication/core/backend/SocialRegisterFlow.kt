/*
 * Completes a social sign-up by sending the session id and email to userApi.registerSocial and
 * emitting the returned credentials once; a failing call throws before any emission.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.SocialRegister
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

class SocialRegisterFlow(
    private val authBackend: AuthBackend,
    private val sessionId: String,
    private val email: String
) {
    //@formatter:off
    suspend operator fun invoke(
        collector: FlowCollector<UserCredentials>
    ) {
        val result =
            authBackend.userApi.registerSocial(SocialRegister(sessionId = sessionId, email = email))
        collector.emit(result)
    }
}
