package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RefreshTokenBody
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshTokenFlow(
    private val authBackend: AuthBackend,
    private val refreshToken: String
) {
    //@formatter:off
    suspend operator fun invoke(
        collector: FlowCollector<Unit>
    ) {
        // The result is discarded and nothing is emitted, so collectors see only completion or the
        // thrown failure.
        authBackend.getUserApi().refreshTokenNew(RefreshTokenBody(refreshToken))
    }
}
