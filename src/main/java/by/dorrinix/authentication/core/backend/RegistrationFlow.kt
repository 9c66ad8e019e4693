/*
 * Submits one registration request built from the email and both password entries, then emits the
 * server's RegisterResponse once; a failing call throws before anything is emitted.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RegistrationBody
import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationFlow(
    private val authBackend: AuthBackend,
    private val email: String,
    private val password: String,
    private val passwordRetry: String
) {
    //@formatter:off
    suspend operator fun invoke(
        collector: FlowCollector<RegisterResponse>
    ) {
        val response = authBackend.userApi.register(RegistrationBody(
            email = email,
            password = password,
            repeatPassword = passwordRetry
        ))
        collector.emit(response)
    }
}
