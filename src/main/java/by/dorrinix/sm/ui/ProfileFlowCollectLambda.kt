/*
 * Collects the profile stream in the given scope and hands each profile to ProfileRedirectLambda,
 * which refreshes the menu and may redirect the screen.
 */
package by.dorrinix.sm.ui

import by.dorrinix.core.network.NetworkFlows
import by.dorrinix.core.network.NoOpErrorLambda
import by.dorrinix.sm.core.interactor.ProfileInteractor.Companion.loadProfileStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileFlowCollectLambda(private val controller: DrawerMenuController) :
    suspend (CoroutineScope) -> Unit {
    /** The compiled form's constructor: the continuation it is given is not kept. */
    constructor(controller: DrawerMenuController, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(controller)

    override suspend fun invoke(scope: CoroutineScope) {
        // Stream errors go to NoOpErrorLambda, and the collection runs in the scope passed to
        // invoke.
        NetworkFlows.wrapFlow(
            controller.lazyDependency.value.loadProfileStream()
                .onEach(ProfileRedirectLambda(controller)),
            NoOpErrorLambda
        ).launchIn(scope)
    }
}
