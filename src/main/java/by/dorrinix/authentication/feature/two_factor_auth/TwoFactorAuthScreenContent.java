/*
 * Compose content function that draws the two-factor authentication screen. At construction it
 * captures two action callbacks, the authentication state, the account authenticator response, the
 * auth manager and the view model. On each invoke it passes all six to TwoFactorAuthScreen along
 * with the current composer.
 */
package by.dorrinix.authentication.feature.two_factor_auth;

import android.accounts.AccountAuthenticatorResponse;

import by.dorrinix.authentication.AuthManager;
import by.dorrinix.authentication.feature.authentication.AuthenticationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoFactorAuthScreenContent implements Function2 {
    public final AuthManager authenticator;
    public final AuthenticationState authState;
    public final AccountAuthenticatorResponse response;
    public final TwoFactorViewModel viewModel;
    public final Mb.a_2 onSubmit;
    public final Mb.a_2 onResend;

    /**
     * The trailing int parameter is neither stored nor read.
     */
    public TwoFactorAuthScreenContent(Mb.a_2 actionCallback, Mb.a_2 actionCallback2, AuthenticationState authenticationState, AccountAuthenticatorResponse accountAuthenticatorResponse, AuthManager authManager, TwoFactorViewModel twoFactorViewModel, int i) {
        this.onSubmit = actionCallback;
        this.onResend = actionCallback2;
        this.authState = authenticationState;
        this.response = accountAuthenticatorResponse;
        this.authenticator = authManager;
        this.viewModel = twoFactorViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.m_2 currentComposer = (androidx.compose.runtime.m_2) composer;
        ((Integer) changed).intValue();
        int changedFlags = androidx.compose.runtime.b_2.z(1);
        TwoFactorAuthScreenKt.TwoFactorAuthScreen(this.onSubmit, this.onResend, this.authState, this.response, this.authenticator, this.viewModel, currentComposer, changedFlags);
        // Always returns Unit because the function produces no value.
        return Unit.INSTANCE;
    }
}
