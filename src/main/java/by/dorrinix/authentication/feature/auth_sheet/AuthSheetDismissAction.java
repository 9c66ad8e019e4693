/*
 * Handles dismissing the auth sheet. It always steps the view model's navigator back once. When
 * that was the last entry, in "TwoAuth" mode it cancels authentication and finishes the activity;
 * in any other mode it returns the sheet to its start screen through the shared MutableState
 * values.
 */
package by.dorrinix.authentication.feature.auth_sheet;

import android.accounts.AccountAuthenticatorResponse;
import android.app.Activity;

import androidx.compose.runtime.MutableState;

import by.dorrinix.authentication.AuthManager;

import functions.Callback0;
import lang.UnitValue;
import state.AuthViewModel;

import java.util.List;

public final class AuthSheetDismissAction implements Callback0 {
    public final AuthViewModel viewModel;
    public final String mode;
    public final AuthManager authManager;
    public final AccountAuthenticatorResponse response;
    public final Activity activity;
    public final MutableState<Boolean> started;
    public final MutableState<String> screen;

    public AuthSheetDismissAction(AuthViewModel authViewModel, String str, AuthManager authManager, AccountAuthenticatorResponse accountAuthenticatorResponse, Activity activity, MutableState<Boolean> mutableState, MutableState<String> mutableState2) {
        this.viewModel = authViewModel;
        this.mode = str;
        this.authManager = authManager;
        this.response = accountAuthenticatorResponse;
        this.activity = activity;
        this.started = mutableState;
        this.screen = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Reads the current entry list of the navigator's back stack; with more than one entry a
        // step back is all that is needed. Example: two entries give size 2, so only navigateBack
        // runs.
        if (((List) this.viewModel.navigator.backStack.entries.getValue()).size() > 1) {
            this.viewModel.navigateBack();
        } else {
            this.viewModel.navigateBack();
            String str = this.mode;
            // mode must not be null, since equals is called on it. The match is exact and
            // case-sensitive, so "twoauth" takes the else branch.
            if (str.equals("TwoAuth")) {
                this.authManager.cancelAuthentication(this.response);
                Activity activity = this.activity;
                // With a null activity, authentication is still cancelled but nothing is finished.
                if (activity != null) {
                    activity.finish();
                }
            } else {
                // Outside "TwoAuth" mode, started is set to true and screen to "Start" so the
                // start screen shows again.
                this.started.setValue(Boolean.TRUE);
                this.screen.setValue("Start");
            }
        }
        return UnitValue.INSTANCE;
    }
}
