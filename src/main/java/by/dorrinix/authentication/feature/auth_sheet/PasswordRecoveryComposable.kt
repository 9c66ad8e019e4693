/*
 * Supplies the content of the password-recovery destination and keeps three callbacks in
 * remembered composer slots. One is a FinishAuthAction, one pops the back stack and one opens
 * "ConfirmEmail/" plus a string, and PasswordRecoveryScreen.Content is called with all three. The
 * close callback is rebuilt when the auth manager, response or activity instance changes, and the
 * two navigation callbacks when the controller changes.
 */
package by.dorrinix.authentication.feature.auth_sheet

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryScreen

class PasswordRecoveryComposable(
    private val authenticator: AuthManager,
    private val accountResponse: AccountAuthenticatorResponse?,
    private val activity: Activity,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Each callback is cached in the composition and rebuilt only when a captured value changed
        val closeInvalid = composer.changedInstance(authenticator) or
            // `or` evaluates every check, so each slot is read in the same order on every
            // composition.
            composer.changedInstance(accountResponse) or
            composer.changedInstance(activity)
        var onClose = composer.rememberedValue()
        if (closeInvalid || onClose === Composer.Empty) {
            onClose = FinishAuthAction(authenticator, accountResponse, activity, 1)
            composer.updateRememberedValue(onClose)
        }

        val backInvalid = composer.changedInstance(navController)
        var onNavigateBack = composer.rememberedValue()
        if (backInvalid || onNavigateBack === Composer.Empty) {
            // Context 0 pops the back stack.
            onNavigateBack = AuthNavigationAction(navController, 0)
            composer.updateRememberedValue(onNavigateBack)
        }

        val confirmInvalid = composer.changedInstance(navController)
        var onNavigateToEmailConfirmSent = composer.rememberedValue()
        if (confirmInvalid || onNavigateToEmailConfirmSent === Composer.Empty) {
            // Context 0 appends the screen's string to "ConfirmEmail/".
            onNavigateToEmailConfirmSent = ConfirmEmailHandler(navController, 0)
            composer.updateRememberedValue(onNavigateToEmailConfirmSent)
        }

        // Called directly with this composer and changed flags of 0, not through invokeComposable
        // as in the other composables.
        PasswordRecoveryScreen.Content(
            onClose as () -> Unit,
            onNavigateBack as () -> Unit,
            onNavigateToEmailConfirmSent as (Any?) -> Unit,
            null,
            composer,
            0,
        )
    }
}
