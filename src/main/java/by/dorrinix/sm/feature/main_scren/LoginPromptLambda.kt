/*
 * A suspend block that starts LoginLauncher only when showLogin holds true and an activity is
 * present. It passes the stored credentials and two MainScreenEventHandler callbacks bound to the
 * same view model, one of kind 0 and one of kind 1.
 */
package by.dorrinix.sm.feature.main_scren

import android.app.Activity
import androidx.compose.runtime.a1_2
import by.dorrinix.authentication.LoginLauncher
import by.dorrinix.sm.core.model.AuthSessionStore as AccountModel
import kotlinx.coroutines.CoroutineScope

class LoginPromptLambda(
    private val activity: Activity?,
    private val showLogin: a1_2<*>,
    private val accountModel: AccountModel,
    private val viewModel: MainScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showLogin.getValue() as Boolean && activity != null) {
            LoginLauncher.start(accountModel.credentials(), activity, MainScreenEventHandler(viewModel, 0), MainScreenEventHandler(viewModel, 1))
        }
    }
}
