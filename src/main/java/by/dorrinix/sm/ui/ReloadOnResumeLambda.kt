/*
 * Rebuilds the drawer menu; ProfileAvatarLambda runs it on the main dispatcher after binding.
 */
package by.dorrinix.sm.ui

import kotlinx.coroutines.CoroutineScope

class ReloadOnResumeLambda(private val controller: DrawerMenuController) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.refreshMenu()
    }
}
