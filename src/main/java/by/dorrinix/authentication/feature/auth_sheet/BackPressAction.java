/*
 * Back handler for the navigation host. It pops the back stack while an earlier entry exists. Only
 * at the root does it cancel the pending account authentication through AuthManager and finish the
 * activity.
 */
package by.dorrinix.authentication.feature.auth_sheet;

import android.accounts.AccountAuthenticatorResponse;
import android.app.Activity;

import by.dorrinix.authentication.AuthManager;

import functions.Callback0;
import lang.UnitValue;
import androidx.navigation.NavHostController;

import java.util.List;

/* Steps back while more than one entry is on the back stack, otherwise cancels and closes the activity. */
public final class BackPressAction implements Callback0 {
    public final int variant;
    public final NavHostController holder;
    public final AuthManager authManager;
    public final AccountAuthenticatorResponse response;
    public final Activity activity;

    public BackPressAction(NavHostController authViewModel, AuthManager authManager, AccountAuthenticatorResponse accountAuthenticatorResponse, Activity activity, int i) {
        this.variant = i;
        this.holder = authViewModel;
        this.authManager = authManager;
        this.response = accountAuthenticatorResponse;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // A non-null previous entry means popping still leaves a screen to show. At the root it is
        // null, so the flow is abandoned instead.
        if (this.holder.getPreviousBackStackEntry() != null) {
            this.holder.popBackStack();
        } else {
            this.authManager.cancelAuthentication(this.response);
            Activity activity = this.activity;
            // With a null activity only the cancellation happens; both paths return Unit.
            if (activity != null) {
                activity.finish();
                return UnitValue.INSTANCE;
            }
        }
        return UnitValue.INSTANCE;
    }
}
