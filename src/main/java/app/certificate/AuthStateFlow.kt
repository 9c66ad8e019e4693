package app.certificate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The user the auth sheet's view models signed in: each sign-in publishes its result through [emitUserUpdate] and the
 * sheet's host collects [userUpdates]. One instance per Koin graph, like AuthEventFlow.
 */
class AuthStateFlow {

    private val mutableUserUpdates = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    val userUpdates: SharedFlow<Any?> = mutableUserUpdates.asSharedFlow()

    suspend fun emitUserUpdate(user: Any?) {
        mutableUserUpdates.emit(user)
    }
}
