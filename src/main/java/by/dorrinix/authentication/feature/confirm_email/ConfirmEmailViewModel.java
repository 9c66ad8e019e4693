package by.dorrinix.authentication.feature.confirm_email;

import androidx.lifecycle.W_2;
import androidx.lifecycle.b0_2;

import by.dorrinix.authentication.core.interactor.SessionStoreInteractor;
import by.dorrinix.compose.snackbar.SnackbarCallback;
import by.dorrinix.sm.core.analytics.AnalyticsTracker;

import java.util.List;

import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.u0_2;
import kotlinx.coroutines.x_2;

/**
 * Loading starts false, while success (the sign-in the confirmation gives), error and snackbar start null.
 */
public final class ConfirmEmailViewModel extends b0_2 implements SnackbarCallback {
    public final SessionStoreInteractor interactor;
    public final List<AnalyticsTracker> emails;
    public final u0_2 loadingState;
    public final kotlinx.coroutines.flow.b0_2 loadingFlow;
    public final u0_2 successState;
    public final kotlinx.coroutines.flow.b0_2 successFlow;
    public final u0_2 errorState;
    public final kotlinx.coroutines.flow.b0_2 errorFlow;
    public final u0_2 snackbarState;
    public final kotlinx.coroutines.flow.b0_2 snackbarFlow;
    /** A reset link (its path and key) the XML screen hands on to the new-password screen (ConfirmEmailScreenXml.kt). */
    public final u0_2 resetLinkState = k.b(null);

    public ConfirmEmailViewModel(SessionStoreInteractor sessionStoreInteractor, List<AnalyticsTracker> list) {
        this.interactor = sessionStoreInteractor;
        // The list reference is kept as given, so later changes by the caller show through.
        this.emails = list;
        Boolean initial = Boolean.FALSE;
        u0_2 loading = k.b(initial);
        this.loadingState = loading;
        this.loadingFlow = new kotlinx.coroutines.flow.b0_2(loading);
        u0_2 success = k.b(null);
        this.successState = success;
        this.successFlow = new kotlinx.coroutines.flow.b0_2(success);
        u0_2 error = k.b(null);
        this.errorState = error;
        this.errorFlow = new kotlinx.coroutines.flow.b0_2(error);
        u0_2 snackbar = k.b(null);
        this.snackbarState = snackbar;
        this.snackbarFlow = new kotlinx.coroutines.flow.b0_2(snackbar);
    }

    @Override
    public final void onAction() {
        // Clears the error in the view model's scope and returns at once. Nothing here stops repeated
        // calls from starting several.
        ClearErrorCoroutineKt.clearError(this);
    }
}
