/*
 * Builds the sheet's five callbacks and renders authScreen with them, together with response and
 * authEnv, as a Function3 that takes a scope, a composer and flags. When composerImpl.N() returns
 * false, nothing is built and Q() is called instead. The two ScreenSelectAction variants and the
 * three ClearErrorState variants all share dismissState and navigateState.
 */
package by.dorrinix.authentication.feature.auth_sheet

import A.y_2
import android.accounts.AccountAuthenticatorResponse
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import by.dorrinix.authentication.AuthenticationText as AuthEnvironment

class AuthSheetContent(
    val response: AccountAuthenticatorResponse?,
    val authEnv: AuthEnvironment?,
    val dismissState: c0_2<Boolean>,
    val navigateState: c0_2<String>,
    val visibilityState: c0_2<Any?>,
    val loadingState: c0_2<Any?>,
    val errorState: c0_2<Any?>,
) : Function3<y_2, m_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: y_2, composer: m_2, changed: Int) {
        // Only bits 0x01 and 0x10 of changed matter here: 16 masks to 0x10, which equals 16, so
        // the result is false, while 17 masks to 0x11 and 0 masks to 0, and both give true.
        val changedArgs = (changed and 0x11) != 16
        val composerImpl = composer as r_2
        if (composerImpl.N(changed and 1, changedArgs)) {
            // Callbacks are created once and kept in the composition.
            val empty = l_2.a
            // None of these five callbacks has an h() check, so each is built only when K() gives
            // l_2.a, and state holders passed in later do not replace those already captured.
            var cached = composerImpl.K()
            if (cached === empty) {
                cached = ScreenSelectAction(dismissState, navigateState, 2)
                composerImpl.g0(cached)
            }
            val onCancel = cached as () -> Unit
            cached = composerImpl.K()
            if (cached === empty) {
                cached = ScreenSelectAction(dismissState, navigateState, 3)
                composerImpl.g0(cached)
            }
            val onNavigate = cached as () -> Unit
            cached = composerImpl.K()
            if (cached === empty) {
                // Each ClearErrorState variant (0, 1, 2) pairs with its own state:
                // visibility, loading or error.
                cached = ClearErrorState(dismissState as c0_2<Any?>, visibilityState, navigateState as c0_2<Any?>, 0)
                composerImpl.g0(cached)
            }
            val onVisibilityUpdate = cached as (Any?) -> Unit
            cached = composerImpl.K()
            if (cached === empty) {
                cached = ClearErrorState(dismissState as c0_2<Any?>, loadingState, navigateState as c0_2<Any?>, 1)
                composerImpl.g0(cached)
            }
            val onLoadingUpdate = cached as (Any?) -> Unit
            cached = composerImpl.K()
            if (cached === empty) {
                cached = ClearErrorState(dismissState as c0_2<Any?>, errorState, navigateState as c0_2<Any?>, 2)
                composerImpl.g0(cached)
            }
            authScreen(
                onCancel,
                onNavigate,
                onVisibilityUpdate,
                onLoadingUpdate,
                cached as (Any?) -> Unit,
                response,
                authEnv,
                null,
                null,
                composerImpl,
                28086
            )
        } else {
            composerImpl.Q()
        }
    }
}
