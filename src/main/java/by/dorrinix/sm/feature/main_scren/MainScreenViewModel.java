/*
 * Holds main screen state as four state flows. Each is kept as a mutable flow for writes and a
 * read-only b0_2 wrapper for observers. It also listens for account changes:
 * MainScreenRefreshAction registers it with the auth manager, and onCleared unregisters it. On
 * each account update it launches a coroutine on its own scope. That coroutine re-observes
 * interactor data when the session is authorized and resets a flag otherwise.
 */
package by.dorrinix.sm.feature.main_scren;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;

import androidx.lifecycle.W_2;

import by.dorrinix.core.mvvm.BaseViewModel;
import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.analytics.AnalyticsTracker2;
import by.dorrinix.sm.core.interactor.CountersFlowInteractor;
import by.dorrinix.sm.core.interactor.ProfileInteractor;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.TaskFormModel;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.u0_2;
import kotlinx.coroutines.x_2;

import app.pagesection.ScreenSettings;
import app.state.SearchParams;

public final class MainScreenViewModel extends BaseViewModel implements OnAccountsUpdateListener {

    public final TaskFormModel taskFormModel;

    public final ProfileInteractor profileInteractor;

    public final AuthSessionStore authSessionStore;

    public final CountersFlowInteractor countersFlowInteractor;
    public final SearchParams searchParams;
    public final AnalyticsTracker2 analyticsTracker;

    /**
     * The view model writes through the mutable flows. Observers read the b0_2 wrappers built over
     * the same flow, so both sides see one value.
     */
    public final u0_2 mutableSettingsState;

    public final b0_2 settingsState;

    public final u0_2 mutablePendingValue;

    public final b0_2 pendingValue;

    public final u0_2 mutablePrimaryFlag;

    public final b0_2 primaryFlag;

    public final u0_2 mutableSecondaryFlag;

    public final b0_2 secondaryFlag;

    /**
     * Read by MainScreenRefreshAction. While false, an index-0 refresh registers the account
     * listener and runs the load; once true, it only re-observes.
     */
    public boolean isLoaded;

    public ScreenSettings screenSettings;

    public MainScreenViewModel(TaskFormModel userRepository, ProfileInteractor mainInteractor, AuthSessionStore accountManager, CountersFlowInteractor settingsInteractor, SearchParams router, AnalyticsTracker2 analytics) {
        this.taskFormModel = userRepository;
        this.profileInteractor = mainInteractor;
        this.authSessionStore = accountManager;
        this.countersFlowInteractor = settingsInteractor;
        this.searchParams = router;
        this.analyticsTracker = analytics;
        // The settings flow starts with a value built from NetworkException2 for ScreenSettings,
        // not with null as the pending value below does.
        u0_2 settingsFlow = kotlinx.coroutines.flow.k.b(new NetworkException2(ScreenSettings.class));
        this.mutableSettingsState = settingsFlow;
        this.settingsState = new b0_2(settingsFlow);
        u0_2 pendingFlow = kotlinx.coroutines.flow.k.b(null);
        this.mutablePendingValue = pendingFlow;
        this.pendingValue = new b0_2(pendingFlow);
        // Both flags start false, and the same Boolean.FALSE is the initial value of each flow.
        Boolean bool = Boolean.FALSE;
        u0_2 primaryFlagFlow = kotlinx.coroutines.flow.k.b(bool);
        this.mutablePrimaryFlag = primaryFlagFlow;
        this.primaryFlag = new b0_2(primaryFlagFlow);
        u0_2 secondaryFlagFlow = kotlinx.coroutines.flow.k.b(bool);
        this.mutableSecondaryFlag = secondaryFlagFlow;
        this.secondaryFlag = new b0_2(secondaryFlagFlow);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Removing the listener undoes the registration made in MainScreenRefreshAction, so the
        // auth manager no longer calls a cleared view model.
        this.authSessionStore.getAuthManager().removeAccountsListener(this);
    }

    @Override // android.accounts.OnAccountsUpdateListener
    public final void onAccountsUpdated(Account[] account) {
        // The choice is made on each update, so an account change that ends authorization switches
        // from re-observing to resetting.
        if (this.authSessionStore.isAuthorized()) {
            x_2.w(W_2.h(this), null, new ObserveInteractorFlowContinuation(this, null), 3);
        } else {
            x_2.w(W_2.h(this), null, new ResetFlagSuspend(this, null), 3);
        }
    }
}
