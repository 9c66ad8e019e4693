/*
 * Renders the confirm-email screen through a restartable composable that resolves its own
 * dependencies when none are reused. confirmEmailScreen folds changed checks into a dirty mask.
 * When composer.N returns true, it fetches AuthManager from the dependency scope and
 * ConfirmEmailViewModel from the ViewModelStoreOwner, reads four of the view model's flows, and
 * remembers a coroutine scope, a SnackbarHostState and a confirmation lambda. A non-null error
 * shows ErrorSnackbar, and a non-null AuthSuccess completes authentication and finishes the
 * activity. The content goes to w1_2.a as remembered top bar, snackbar and body lambdas.
 */
package by.dorrinix.authentication.feature.confirm_email

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.w1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.r_2 as ComposerImpl
import androidx.compose.runtime.b_2
import auth.AuthSuccess
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.authentication.AuthComponentLambda
import app.ui.base.BaseActivity
import colors.ColorResources
import composelambda.LambdaHolder
import composelambda.LambdaHolders
import composeutil.ComposeUtils
import di.DependencyScopes
import app.error.ErrorMessage
import insets.Insets
import kotlinx.coroutines.CoroutineScope
import lambdas.SharedLambda
import a.a_2 as ErrorSnackbar
import viewmodelowner.ViewModelOwners

object ConfirmEmailScreens {
    val previewContent = LambdaHolder(1180324842, SharedLambda(29), false)
    /**
     * Wraps branch 0 of ConfirmEmailContent, and the next field wraps branch 1, which differs only
     * in calling f_2.i() instead of a2_2.n().
     */
    val iconContent = LambdaHolder(1173071690, ConfirmEmailContent(0), false)
    val alternateIconContent = LambdaHolder(-1583884483, ConfirmEmailContent(1), false)

    /**
     * authManager and viewModel may be null. Unless bit 0 of changed is set and defaults are still
     * valid, both are replaced by values from the dependency scope and the ViewModel store.
     */
    fun confirmEmailScreen(
        email: String?,
        password: String?,
        key: String?,
        onBackClick: () -> Unit,
        onCloseClick: () -> Unit,
        accountAuthenticatorResponse: AccountAuthenticatorResponse?,
        authManager: AuthManager?,
        viewModel: ConfirmEmailViewModel?,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = ComposerImpl.of(composer)
        // This key pairs with the endRestartGroup call at the end, and both run on every path.
        composerImpl.startRestartGroup(-1056214678)
        // Each parameter adds a flag: the higher value when the composer reports a change, the
        // lower one otherwise, and 0x480000 is added unconditionally.
        val dirty = changed or (if (composerImpl.changed(email)) 4 else 2) or
            (if (composerImpl.changed(password)) 32 else 16) or
            (if (composerImpl.changed(key)) 256 else 128) or
            (if (composerImpl.changedInstance(onBackClick)) 2048 else 1024) or
            (if (composerImpl.changedInstance(onCloseClick)) 16384 else 8192) or
            (if (composerImpl.changedInstance(accountAuthenticatorResponse)) 131072 else 65536) or
            0x480000
        val viewModelResult: ConfirmEmailViewModel?
        val authManagerResult: AuthManager?
        if (composerImpl.N(dirty and 1, (0x492493 and dirty) != 4793490)) {
            composerImpl.startDefaults()
            val empty = Composer.Empty
            val dirtyWithDefaults: Int
            // Bit 0 of changed is set by the restart lambda below. When it is set and defaults
            // stay valid, the passed authManager and viewModel are reused rather than resolved
            // again.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                authManagerResult = authManager
                // 0xfe07ffff clears bits 19 through 24 and keeps the low bits holding the password
                // and key flags that the effect keys read below.
                dirtyWithDefaults = dirty and 0xfe07ffff.toInt()
                viewModelResult = viewModel
            } else {
                // Resolve the auth manager and the view model from the dependency scope
                composerImpl.W(-1168520582)
                val scope = DependencyScopes.current(composerImpl)
                composerImpl.W(-1633490746)
                val scopeChanged = composerImpl.changed(null) or composerImpl.changed(scope)
                var remembered = composerImpl.rememberedValue()
                // AuthManager is fetched again only when the scope changes or nothing is
                // remembered yet; otherwise the stored instance is reused.
                if (scopeChanged || remembered === empty) {
                    remembered = scope.get(AuthManager::class, null, null)
                    composerImpl.updateRememberedValue(remembered)
                }
                composerImpl.p(false)
                composerImpl.p(false)
                authManagerResult = remembered as AuthManager
                composerImpl.W(-1614864554)
                // Without a ViewModelStoreOwner, the function throws before any view model is
                // created.
                val owner = ViewModelOwners.current(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ComposeUtils.creationExtrasOf(owner)
                val viewModelScope = DependencyScopes.current(composerImpl)
                val resolved = android.support.v4.media.session.a_2.x(
                    ConfirmEmailViewModel::class, owner.viewModelStore, extras, viewModelScope
                )
                composerImpl.p(false)
                viewModelResult = resolved as ConfirmEmailViewModel
                dirtyWithDefaults = dirty and 0xfe07ffff.toInt()
            }
            composerImpl.endDefaults()
            // activity stays nullable: the body lambda receives it as is, and only the success
            // path casts it.
            val activity = composerImpl.consume(androidx.activity.compose.g_2.a) as Activity?
            val isCriticalErrorVisible = b_2.k(
                ComposeUtils.rememberFlowWithLifecycle(viewModelResult!!.errorState, composerImpl), false, null, composerImpl, 48, 2
            )
            val isLoading = b_2.k(
                ComposeUtils.rememberFlowWithLifecycle(viewModelResult.loadingFlow, composerImpl), false, null, composerImpl, 48, 2
            )
            val error = b_2.k(
                ComposeUtils.rememberFlowWithLifecycle(viewModelResult.snackbarFlow, composerImpl), null, null, composerImpl, 48, 2
            )
            val authState = b_2.k(
                ComposeUtils.rememberFlowWithLifecycle(viewModelResult.successFlow, composerImpl), null, null, composerImpl, 48, 2
            )
            // Created only when the slot holds Composer.Empty, so the same CoroutineScope, and
            // next the same SnackbarHostState, are kept across recompositions.
            var coroutineScopeValue = composerImpl.rememberedValue()
            if (coroutineScopeValue === empty) {
                coroutineScopeValue = b_2.m(composerImpl)
                composerImpl.updateRememberedValue(coroutineScopeValue)
            }
            val coroutineScope = coroutineScopeValue as CoroutineScope
            var snackbarHostStateValue = composerImpl.rememberedValue()
            if (snackbarHostStateValue === empty) {
                snackbarHostStateValue = SnackbarHostState()
                composerImpl.updateRememberedValue(snackbarHostStateValue)
            }
            val snackbarHostState = snackbarHostStateValue as SnackbarHostState
            // Restart the effect when the password, the key or the view model changes
            val effectKeysChanged = ((dirtyWithDefaults and 0x70) == 32) or
                ((dirtyWithDefaults and 0x380) == 256) or
                composerImpl.changedInstance(viewModelResult)
            var effect = composerImpl.rememberedValue()
            if (effectKeysChanged || effect === empty) {
                val confirmViewModel = viewModelResult
                // The lambda captures password, key and the view model as they are now, and it is
                // replaced only when one of the keys above changes.
                val confirm: suspend CoroutineScope.() -> Unit = { confirmEmailWithKey(password, key, confirmViewModel) }
                effect = confirm
                composerImpl.updateRememberedValue(effect)
            }
            @Suppress("UNCHECKED_CAST")
            b_2.f(effect as (Any?, Any?) -> Any?, composerImpl, Unit)
            // The null and non-null cases open groups with different keys, so ErrorSnackbar.u is
            // called only inside the second one.
            val errorValue = error.value as ErrorMessage?
            if (errorValue == null) {
                composerImpl.W(-759635429)
                composerImpl.p(false)
            } else {
                composerImpl.W(-759635428)
                ErrorSnackbar.u(errorValue, snackbarHostState, coroutineScope, viewModelResult, composerImpl, 56)
                composerImpl.p(false)
            }
            val resultAuth = authState.value as AuthSuccess?
            if (resultAuth != null) {
                // The cast requires the current activity to be a BaseActivity, and a null or any
                // other activity throws. completeAuthentication runs before finish, so the result is handed
                // over before the activity closes.
                val baseActivity = activity as BaseActivity
                authManagerResult!!.completeAuthentication(
                    baseActivity, accountAuthenticatorResponse,
                    resultAuth.user, resultAuth.credentials
                )
                baseActivity.finish()
            }
            val insets = Insets.of(0)
            val containerColor = ColorResources.color(R.color.white, composerImpl)
            // Each content lambda is remembered under its own fixed key. The body gets email, the
            // error and loading holders, the resolved authManager and view model, and the nullable
            // activity.
            w1_2.a(
                null,
                LambdaHolders.rememberLambda(699752750, ConfirmEmailTopBar(onBackClick, onCloseClick, 0), composerImpl),
                null,
                LambdaHolders.rememberLambda(-1507638608, AuthComponentLambda(snackbarHostState, 1), composerImpl),
                null,
                0,
                containerColor,
                0L,
                insets,
                LambdaHolders.rememberLambda(
                    -394211783,
                    ConfirmEmailBody(email, isCriticalErrorVisible, authManagerResult, activity, viewModelResult, isLoading),
                    composerImpl
                ),
                composerImpl,
                805309488,
                181
            )
        } else {
            // On this path, the given authManager and viewModel pass through unresolved and may be
            // null.
            composerImpl.skipToGroupEnd()
            authManagerResult = authManager
            viewModelResult = viewModel
        }
        // endRestartGroup may return null, and then no restart lambda is set. The changed or 1
        // passed on sets bit 0, which sends the next run into the branch that reuses the values
        // unless defaults have become invalid.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart gets the original changed, not dirty, together with the authManager and
            // viewModel resolved above.
            scope.d = { nextComposer, _ ->
                confirmEmailScreen(
                    email, password, key, onBackClick, onCloseClick,
                    accountAuthenticatorResponse, authManagerResult, viewModelResult, nextComposer.composer, changed or 1
                )
            }
        }
    }
}
