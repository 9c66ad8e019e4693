/*
 * Abandons authentication: it reports cancellation for the AccountAuthenticatorResponse through
 * AuthManager, then closes the hosting activity if there is one.
 */
package by.dorrinix.authentication.feature.auth_sheet;

import android.accounts.AccountAuthenticatorResponse;
import android.app.Activity;

import by.dorrinix.authentication.AuthManager;

import functions.Callback0;
import lang.UnitValue;

/* Cancels authentication and closes the activity; every variant behaves the same. */
public final class FinishAuthAction implements Callback0 {
    public final int variant;
    public final AuthManager authManager;
    public final AccountAuthenticatorResponse response;
    public final Activity activity;

    public FinishAuthAction(AuthManager authManager, AccountAuthenticatorResponse accountAuthenticatorResponse, Activity activity, int i) {
        this.variant = i;
        this.authManager = authManager;
        this.response = accountAuthenticatorResponse;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Cancellation runs before the null check, so it happens even when there is no activity to
        // finish.
        this.authManager.cancelAuthentication(this.response);
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
            return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
    }
}
