/*
 * Supplies the content of two auth-sheet destinations as a Function4 that takes a scope, a back
 * stack entry, a composer and flags. routeId 0 shows RegistrationContent, and any other routeId
 * shows SocialLinkScreen with the AuthUiState currently held in dialogState. The state holders are
 * only handed into the action and handler objects built here; invoke itself reads nothing from
 * them except dialogState.value. Each callback is rebuilt and passed to g0 only when
 * composerImpl.K() returns l_2.a or an h() check on its captured inputs is true; otherwise the
 * result of K() is reused.
 */
package by.dorrinix.authentication.feature.auth_sheet

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.animation.p_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import by.dorrinix.authentication.AuthManager as CredentialsManager
import by.dorrinix.authentication.feature.base.AuthUiState
import by.dorrinix.authentication.feature.registration.RegistrationContent
import by.dorrinix.authentication.feature.social_link.SocialLinkScreen
import composables.invokeComposable

class AuthRouteContent(
    val credentials: CredentialsManager,
    val response: AccountAuthenticatorResponse?,
    val activity: Activity,
    val navigator: x1.x_2,
    val emailState: c0_2<Boolean>,
    val passwordState: c0_2<String>,
    val phoneState: c0_2<Any?>,
    val socialState: c0_2<Any?>,
    val dialogState: c0_2<Any?>,
    val routeId: Int,
) : Function4<p_2, x1.i_2, m_2, Int, Unit> {

    /**
     * The unchecked casts below turn the values K() returns into function types, and a stored
     * value of another kind would throw ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: p_2, navBackStackEntry: x1.i_2, composer: m_2, changed: Int) {
        val composerImpl = composer as r_2
        val empty = l_2.a
        when (routeId) {
            0 -> {
                // This callback has no h() check, so it is built only when K() gives l_2.a; a
                // later, different emailState or passwordState never reaches the action already
                // stored.
                var cached = composerImpl.K()
                if (cached === empty) {
                    cached = ScreenSelectAction(emailState, passwordState, 1)
                    composerImpl.g0(cached)
                }
                val onNavigateToAuth = cached as () -> Unit
                // All checks run so that every argument is recorded in the composition.
                val finishArgsChanged =
                    composerImpl.h(credentials) or composerImpl.h(response) or composerImpl.h(activity)
                cached = composerImpl.K()
                if (finishArgsChanged || cached === empty) {
                    cached = FinishAuthAction(credentials, response, activity, 4)
                    composerImpl.g0(cached)
                }
                val onNavigateToPolicy = cached as () -> Unit
                // navigator is the only input checked for the next four callbacks; phoneState,
                // socialState and dialogState go into the handlers unchecked, so only a new
                // navigator rebuilds them.
                var navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    // ConfirmEmailHandler captures only navigator and takes one argument per call.
                    cached = ConfirmEmailHandler(navigator, 1)
                    composerImpl.g0(cached)
                }
                val handleSocialKeyboardStateChange = cached as (Any?) -> Unit
                navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    // AuthEventHandler variants 5, 6 and 7 each pair navigator with a different
                    // state holder: phone, social and dialog, in that order.
                    cached = AuthEventHandler(navigator, phoneState, 5)
                    composerImpl.g0(cached)
                }
                val onNavigateToPhoneVerification = cached as (Any?) -> Unit
                navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    cached = AuthEventHandler(navigator, socialState, 6)
                    composerImpl.g0(cached)
                }
                val onNavigateToSocialRegistration = cached as (Any?) -> Unit
                navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    cached = AuthEventHandler(navigator, dialogState, 7)
                    composerImpl.g0(cached)
                }
                val onTwoFactor = cached as (Any?) -> Unit
                // The source-form screen, shown with this content's composer (its view model and auth
                // manager from Koin, as the compiled call's nulls asked).
                invokeComposable(composerImpl, 6) {
                    RegistrationContent(
                        onNavigateToAuth,
                        onNavigateToPolicy,
                        handleSocialKeyboardStateChange,
                        onNavigateToPhoneVerification,
                        onNavigateToSocialRegistration,
                        onTwoFactor,
                        response,
                    )
                }
            }
            else -> {
                // This branch is reached for every routeId except 0. The finish callback uses
                // variant 2 here, against 4 in route 0, with the same three checked inputs.
                val finishArgsChanged =
                    composerImpl.h(credentials) or composerImpl.h(response) or composerImpl.h(activity)
                var cached = composerImpl.K()
                if (finishArgsChanged || cached === empty) {
                    cached = FinishAuthAction(credentials, response, activity, 2)
                    composerImpl.g0(cached)
                }
                val onNavigateToPolicy = cached as () -> Unit
                var navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    // ShowStartAction also captures emailState and passwordState, yet only
                    // navigator is checked, so it keeps the state holders it was first built with
                    // for as long as navigator stays the same.
                    cached = ShowStartAction(navigator, emailState, passwordState, 0)
                    composerImpl.g0(cached)
                }
                val onNavigateBack = cached as () -> Unit
                navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    cached = AuthNavigationAction(navigator, 1)
                    composerImpl.g0(cached)
                }
                val onNavigateToRestorePasswordById = cached as () -> Unit
                navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    // The next two handlers both capture navigator and phoneState and differ only
                    // in their variant number, 1 or 2, and they stay separate callback objects.
                    cached = AuthEventHandler(navigator, phoneState, 1)
                    composerImpl.g0(cached)
                }
                val handleSocialLinkKeyboardStateChange = cached as (Any?) -> Unit
                navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    cached = AuthEventHandler(navigator, phoneState, 2)
                    composerImpl.g0(cached)
                }
                val onNavigateToPhoneVerification = cached as (Any?) -> Unit
                navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    cached = AuthEventHandler(navigator, socialState, 3)
                    composerImpl.g0(cached)
                }
                // dialogState.value must hold an AuthUiState (the link-social request) here. A value of any other type
                // throws ClassCastException during composition.
                val onTwoFactor = cached as (Any?) -> Unit
                // The value is read on each call of invoke, so SocialLinkScreen gets whatever
                // dialogState holds at that moment rather than a value captured along with the
                // callbacks.
                val linkState = dialogState.value as AuthUiState
                invokeComposable(composerImpl, 0) {
                    SocialLinkScreen(
                        onNavigateToPolicy,
                        onNavigateBack,
                        onNavigateToRestorePasswordById,
                        handleSocialLinkKeyboardStateChange,
                        onNavigateToPhoneVerification,
                        onTwoFactor,
                        linkState,
                        response,
                    )
                }
            }
        }
    }
}
