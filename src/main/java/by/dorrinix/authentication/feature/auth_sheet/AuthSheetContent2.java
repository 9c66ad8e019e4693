/*
 * Captures the arguments of AuthSheetKt.authSheet (account response, email, password, text, token,
 * AuthManager and AuthViewModel) and replays them when invoked with a Composer as its first
 * argument. The fields are final, so every call renders with the values captured at construction,
 * and new input needs a new instance.
 */
package by.dorrinix.authentication.feature.auth_sheet;

import android.accounts.AccountAuthenticatorResponse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import by.dorrinix.authentication.AuthManager;
import by.dorrinix.authentication.AuthenticationText;

import functions.Callback2;
import lang.UnitValue;
import state.AuthViewModel;

public final class AuthSheetContent2 implements Callback2 {
    public final AccountAuthenticatorResponse response;
    public final String email;
    public final String password;
    public final AuthenticationText resId;
    public final String token;
    public final AuthManager authManager;
    public final AuthViewModel viewModel;

    public AuthSheetContent2(AccountAuthenticatorResponse accountAuthenticatorResponse, String str, String str2, AuthenticationText authenticationText, String token, AuthManager authManager, AuthViewModel authViewModel, int i) {
        this.response = accountAuthenticatorResponse;
        this.email = str;
        this.password = str2;
        this.resId = authenticationText;
        this.token = token;
        this.authManager = authManager;
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        AuthSheetKt.authSheet(this.response, this.email, this.password, this.resId, this.token, this.authManager, this.viewModel, (Composer) p1, b_2.z(1));
        return UnitValue.INSTANCE;
    }
}
