/*
 * Starts collecting the profile stream for the drawer header: each profile is bound by
 * ProfileAvatarLambda, and a stream failure goes to UserAvatarErrorLambda.
 */
package by.dorrinix.sm.ui

import by.dorrinix.core.network.NetworkFlows
import by.dorrinix.sm.core.interactor.ProfileInteractor.Companion.loadProfileStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AccountsLoadLambda(
    private val holder: HeaderViewHolder,
    private val controller: DrawerMenuController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The collection is launched in the controller's scope, not in the scope passed to invoke.
        NetworkFlows.wrapFlow(
            controller.lazyDependency.value.loadProfileStream()
                .onEach(ProfileAvatarLambda(holder, controller)),
            UserAvatarErrorLambda(holder, controller)
        ).launchIn(controller)
    }
}
