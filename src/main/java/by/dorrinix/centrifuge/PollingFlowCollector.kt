package by.dorrinix.centrifuge

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

// Emits a tick every poll interval for as long as the collecting coroutine is active.
suspend fun FlowCollector<Unit>.emitPeriodically() {
    // The first tick arrives one full interval after collection starts, never immediately.
    delay(CentrifugeManager.pollInterval)
    while (true) {
        if (!currentCoroutineContext().isActive) break
        emit(Unit)
        delay(CentrifugeManager.pollInterval)
    }
}
