/*
 * Adapts a Recovery collector into a String collector that forwards only the recovery email.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.entity.Recovery
import kotlinx.coroutines.flow.FlowCollector

class RecoveryEmailCollector(
    private val upstream: FlowCollector<String>
) : FlowCollector<Recovery> {
    /**
     * A null recovery email is sent on as an empty string, so downstream never receives null.
     */
    override suspend fun emit(value: Recovery) =
        upstream.emit(value.recoveryEmail.orEmpty())
}
