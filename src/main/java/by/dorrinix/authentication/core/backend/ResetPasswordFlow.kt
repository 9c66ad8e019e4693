/*
 * Requests a password reset for the stored email through userApi.resetPassword and emits the
 * returned Recovery once to the collector; if the call throws, nothing is emitted.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RecoveryBody
import by.dorrinix.authentication.core.entity.Recovery
import kotlinx.coroutines.flow.FlowCollector

internal class ResetPasswordFlow(
    private val authBackend: AuthBackend,
    private val email: String
) {
    //@formatter:off
    suspend operator fun invoke(
        collector: FlowCollector<Recovery>
    ) {
        val profileCheckEmailResponse = authBackend.userApi.resetPassword(RecoveryBody(email))
        collector.emit(profileCheckEmailResponse)
    }
}
