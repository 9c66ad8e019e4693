/*
 * Supplies a destination's content in one of two modes fixed by the public constructor used. The
 * two-String constructor selects mode 0 and shows PasswordNewScreen with those strings; the
 * MutableState constructor selects mode 1 and shows AuthenticationScreen. The numbering is the
 * reverse of AuthSheetComposable, where the MutableState constructor gives 0. Each mode keeps its
 * callbacks in remembered composer slots so they survive recomposition, and the callbacks store
 * results into the shared states and navigate onwards. Each branch must make the same remembered
 * calls in the same order on every composition.
 */
package by.dorrinix.authentication.feature.auth_sheet

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.authentication.AuthenticationScreen
import by.dorrinix.authentication.feature.password_new.PasswordNewScreen
import composables.invokeComposable

/**
 * Typed Any because mode 0 keeps Strings in socialUiStateDelegate and password, while mode 1 keeps
 * MutableStates there.
 */
class PasswordNewComposable private constructor(
    private val switchingField: Int,
    private val authenticator: AuthManager,
    private val accountResponse: AccountAuthenticatorResponse?,
    private val activity: Activity,
    private val navController: NavHostController,
    private val authenticatorDelegate: MutableState<Any?>,
    private val socialUiStateDelegate: Any,
    private val password: Any,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Mode 1; both states are shared with the callbacks built in invoke.
     */
    constructor(
        authenticator: AuthManager,
        accountResponse: AccountAuthenticatorResponse?,
        activity: Activity,
        navController: NavHostController,
        authenticatorDelegate: MutableState<Any?>,
        socialUiStateDelegate: MutableState<Any?>,
        password: MutableState<Any?>,
    ) : this(
        1,
        authenticator,
        accountResponse,
        activity,
        navController,
        authenticatorDelegate,
        socialUiStateDelegate,
        password,
    )

    /**
     * Mode 0; the two Strings come first, which keeps this overload apart from the other.
     */
    constructor(
        socialUiStateDelegate: String,
        password: String,
        authenticator: AuthManager,
        accountResponse: AccountAuthenticatorResponse?,
        activity: Activity,
        navController: NavHostController,
        authenticatorDelegate: MutableState<Any?>,
    ) : this(
        0,
        authenticator,
        accountResponse,
        activity,
        navController,
        authenticatorDelegate,
        socialUiStateDelegate,
        password,
    )

    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (switchingField == 0) {
            // These casts hold only for instances built by the String constructor.
            val socialUiState = socialUiStateDelegate as String
            val passwordText = password as String

            // Each callback is cached in the composition and rebuilt only when a captured value changed
            val closeInvalid = composer.changedInstance(authenticator) or
                // The non-short-circuit `or` keeps all three changedInstance slots read on every
                // pass.
                composer.changedInstance(accountResponse) or
                composer.changedInstance(activity)
            var onClose = composer.rememberedValue()
            if (closeInvalid || onClose === Composer.Empty) {
                onClose = FinishAuthAction(authenticator, accountResponse, activity, 0)
                composer.updateRememberedValue(onClose)
            }

            val completionInvalid = composer.changedInstance(navController) or
                composer.changedInstance(authenticator) or
                composer.changedInstance(accountResponse) or
                composer.changedInstance(activity)
            var onCompletion = composer.rememberedValue()
            if (completionInvalid || onCompletion === Composer.Empty) {
                // Keyed on the controller and on the three objects that onClose also captures.
                onCompletion = BackPressAction(navController, authenticator, accountResponse, activity, 0)
                composer.updateRememberedValue(onCompletion)
            }

            val twoFactorInvalid = composer.changedInstance(navController)
            var onTwoFactorAuth = composer.rememberedValue()
            if (twoFactorInvalid || onTwoFactorAuth === Composer.Empty) {
                // Context 0 stores an AuthenticationState into authenticatorDelegate and opens
                // "TwoAuth".
                onTwoFactorAuth = AuthEventHandler(navController, authenticatorDelegate, 0)
                composer.updateRememberedValue(onTwoFactorAuth)
            }

            val close = onClose as () -> Unit
            val completion = onCompletion as () -> Unit
            val twoFactorAuth = onTwoFactorAuth as (Any?) -> Unit
            // The source-form screen, shown with this content's composer (its flow and view model from Koin, as the
            // compiled call's nulls asked).
            invokeComposable(composer, 0) {
                PasswordNewScreen(socialUiState, passwordText, close, completion, twoFactorAuth, accountResponse)
            }
        } else {
            // These casts hold only for instances built by the MutableState constructor.
            val socialUiState = socialUiStateDelegate as MutableState<Any?>
            val passwordState = password as MutableState<Any?>

            val closeInvalid = composer.changedInstance(authenticator) or
                composer.changedInstance(accountResponse) or
                composer.changedInstance(activity)
            var onClose = composer.rememberedValue()
            if (closeInvalid || onClose === Composer.Empty) {
                onClose = FinishAuthAction(authenticator, accountResponse, activity, 3)
                composer.updateRememberedValue(onClose)
            }

            var onStateUpdate = composer.rememberedValue()
            // Built only when the slot is empty, with no keys, so it keeps the first navController
            // and states for as long as this slot lives.
            if (onStateUpdate === Composer.Empty) {
                // The same ShowStartAction class as in AuthSheetComposable, here with context 0,
                // authenticatorDelegate in the Boolean position and socialUiState in the String
                // position.
                onStateUpdate = ShowStartAction(navController, authenticatorDelegate as MutableState<Boolean>, socialUiState as MutableState<String>, 0)
                composer.updateRememberedValue(onStateUpdate)
            }

            val recoveryInvalid = composer.changedInstance(navController)
            var onPasswordRecovery = composer.rememberedValue()
            if (recoveryInvalid || onPasswordRecovery === Composer.Empty) {
                // Context 2 navigates to "PasswordRecovery".
                onPasswordRecovery = AuthNavigationAction(navController, 2)
                composer.updateRememberedValue(onPasswordRecovery)
            }

            val twoFactorInvalid = composer.changedInstance(navController)
            var onTwoFactorAuth = composer.rememberedValue()
            if (twoFactorInvalid || onTwoFactorAuth === Composer.Empty) {
                // Context 4 stores an AuthenticationState into passwordState, not
                // authenticatorDelegate, and opens "TwoAuth".
                onTwoFactorAuth = AuthEventHandler(navController, passwordState, 4)
                composer.updateRememberedValue(onTwoFactorAuth)
            }

            val close = onClose as () -> Unit
            val stateUpdate = onStateUpdate as () -> Unit
            val passwordRecovery = onPasswordRecovery as () -> Unit
            val twoFactorAuth = onTwoFactorAuth as (Any?) -> Unit
            invokeComposable(composer, 48) {
                AuthenticationScreen(close, stateUpdate, passwordRecovery, twoFactorAuth, accountResponse)
            }
        }
    }
}
