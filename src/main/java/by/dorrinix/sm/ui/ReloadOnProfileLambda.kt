/*
 * Rebuilds the drawer menu; ProfileRedirectLambda runs it on the main dispatcher for each profile.
 */
package by.dorrinix.sm.ui

import kotlinx.coroutines.CoroutineScope

class ReloadOnProfileLambda(private val controller: DrawerMenuController) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.refreshMenu()
    }
}
