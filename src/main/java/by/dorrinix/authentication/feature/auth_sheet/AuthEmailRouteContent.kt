/*
 * Supplies the content of two auth-sheet navigation destinations as a Function4 that takes a
 * scope, the back stack entry, a composer and flags. routeId 0, set by the constructor that takes
 * state holders, shows SocialLinkEmailContent with the EmailUiState read from codeOrState. routeId
 * 1, set by the constructor that takes plain strings, shows the confirm-email screen. In both
 * routes each callback starts as the value composerImpl.K() returns, and it is rebuilt and handed
 * to g0 only when that value is l_2.a or an h() check on its inputs returns true.
 */
package by.dorrinix.authentication.feature.auth_sheet

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.animation.p_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import by.dorrinix.authentication.AuthManager as CredentialsManager
import by.dorrinix.authentication.feature.base.EmailUiState
import composables.invokeComposable
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailScreens
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailContent

/**
 * emailOrState and codeOrState are typed Any? so that one class serves both routes: they hold
 * state holders for routeId 0 and nullable strings for routeId 1, and invoke casts them by
 * routeId, so a mismatched pair throws ClassCastException.
 */
class AuthEmailRouteContent private constructor(
    val routeId: Int,
    val navigator: x1.x_2,
    val credentials: CredentialsManager,
    val response: AccountAuthenticatorResponse?,
    val activity: Activity,
    val emailOrState: Any?,
    val codeOrState: Any?
) : Function4<p_2, x1.i_2, m_2, Int, Unit> {

    /**
     * Fixes routeId to 0; navigator comes fourth here but second in the private constructor.
     */
    constructor(
        credentials: CredentialsManager,
        response: AccountAuthenticatorResponse?,
        activity: Activity,
        navigator: x1.x_2,
        emailState: c0_2<Any?>,
        codeState: c0_2<Any?>
    ) : this(0, navigator, credentials, response, activity, emailState, codeState)

    /**
     * Route 1 takes a fixed email and code as plain strings (null in a sheet opened without them, at Start).
     */
    constructor(
        emailOrState: String?,
        codeOrState: String?,
        navigator: x1.x_2,
        credentials: CredentialsManager,
        response: AccountAuthenticatorResponse?,
        activity: Activity
    ) : this(1, navigator, credentials, response, activity, emailOrState, codeOrState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: p_2, navBackStackEntry: x1.i_2, composer: m_2, changed: Int) {
        val composerImpl = composer as r_2
        val empty = l_2.a
        when (routeId) {
            0 -> {
                val emailState = emailOrState as c0_2<Any?>
                // codeOrState is read as a State for its value, which must be an EmailUiState.
                // Any other type throws ClassCastException.
                val emailUserState: androidx.compose.runtime.State<Any?> = codeOrState as c0_2<Any?>
                // Kotlin's infix or does not short-circuit, so h() is called on all three
                // arguments even after one of them returns true.
                val finishArgsChanged =
                    composerImpl.h(credentials) or composerImpl.h(response) or composerImpl.h(activity)
                var cached = composerImpl.K()
                if (finishArgsChanged || cached === empty) {
                    cached = FinishAuthAction(credentials, response, activity, 5)
                    composerImpl.g0(cached)
                }
                val onNavigateToPolicy = cached as () -> Unit
                // Only navigator is checked for the three navigator-based callbacks, so the
                // emailState captured by the last handler is never compared, and a different
                // emailState passed later does not replace the handler already stored.
                var navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    cached = AuthNavigationAction(navigator, 3)
                    composerImpl.g0(cached)
                }
                val onNavigateToConfirmCredentials = cached as () -> Unit
                navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    cached = AuthNavigationAction(navigator, 4)
                    composerImpl.g0(cached)
                }
                val onNavigateToConfirmSendCodeType = cached as () -> Unit
                navigatorChanged = composerImpl.h(navigator)
                cached = composerImpl.K()
                if (navigatorChanged || cached === empty) {
                    cached = AuthEventHandler(navigator, emailState, 8)
                    composerImpl.g0(cached)
                }
                val onTwoFactor = cached as (Any?) -> Unit
                val emailUiState = emailUserState.value as EmailUiState
                invokeComposable(composerImpl, 0) {
                    SocialLinkEmailContent(
                        onNavigateToPolicy,
                        onNavigateToConfirmCredentials,
                        onNavigateToConfirmSendCodeType,
                        onTwoFactor,
                        emailUiState,
                        response,
                    )
                }
            }
            else -> {
                // The string constructor sets routeId 1, and any routeId other than 0 lands here,
                // where both values are cast to String? and may be null.
                val email = emailOrState as String?
                val code = codeOrState as String?
                val arguments = navBackStackEntry.h.a()
                // The optional explain argument comes from the entry's arguments bundle; a null
                // bundle or a missing key yields an empty string.
                val explain = arguments?.getString("explain") ?: ""
                // The back callback captures all four inputs, so all four are checked before it is
                // rebuilt.
                val backArgsChanged = composerImpl.h(navigator) or composerImpl.h(credentials) or
                    composerImpl.h(response) or composerImpl.h(activity)
                var cached = composerImpl.K()
                if (backArgsChanged || cached === empty) {
                    cached = BackPressAction(navigator, credentials, response, activity, 1)
                    composerImpl.g0(cached)
                }
                val onNavigateBack = cached as () -> Unit
                val finishArgsChanged =
                    composerImpl.h(credentials) or composerImpl.h(response) or composerImpl.h(activity)
                cached = composerImpl.K()
                if (finishArgsChanged || cached === empty) {
                    cached = FinishAuthAction(credentials, response, activity, 6)
                    composerImpl.g0(cached)
                }
                // The finish callback is passed straight from cached, and the screen receives
                // composerImpl.composer rather than composerImpl itself.
                ConfirmEmailScreens.confirmEmailScreen(
                    explain,
                    email,
                    code,
                    onNavigateBack,
                    cached as () -> Unit,
                    response,
                    null,
                    null,
                    composerImpl.composer,
                    0
                )
            }
        }
    }
}
