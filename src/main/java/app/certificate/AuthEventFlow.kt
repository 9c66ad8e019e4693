package app.certificate

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The auth sheet's navigation events: the view models emit one (close with success, ...) and the
 * screen hosting them collects [events] and acts on it. One instance per Koin graph (a singleton), so
 * every view model of the sheet reaches the same host.
 */
class AuthEventFlow(val context: Context) {

    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    suspend fun emitEvent(event: Any) {
        mutableEvents.emit(event)
    }
}
