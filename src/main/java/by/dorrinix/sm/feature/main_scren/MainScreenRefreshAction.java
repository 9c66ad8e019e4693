/*
 * Runs one of two view-model actions on the view model's coroutine scope, chosen by index. With
 * index 0 and isLoaded false, it registers the view model for account changes and starts the load.
 * Once isLoaded is true it only resumes observing. Any other index launches SelectSectionAction.
 */
package by.dorrinix.sm.feature.main_scren;

import androidx.lifecycle.W_2;

import callbacks.ActionCallback;
import common.Unit;

import kotlinx.coroutines.x_2;

public final class MainScreenRefreshAction implements ActionCallback {

    public final int index;
    public final MainScreenViewModel viewModel;

    public MainScreenRefreshAction(MainScreenViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        MainScreenViewModel model;
        switch (this.index) {
            case 0:
                model = this.viewModel;
                if (model.isLoaded) {
                    x_2.w(W_2.h(model), null, new ObserveInteractorFlowContinuation(model, null), 3);
                } else {
                    try {
                        // This registration pairs with removeAccountsListener in onCleared. An
                        // exception here is swallowed so the load below still launches.
                        model.authSessionStore.getAuthManager().addAccountsListener(this.viewModel);
                    } catch (Throwable th) {
                    }
                    x_2.w(W_2.h(model), null, new MainScreenLoadSuspend(model, null), 3);
                }
                return Unit.INSTANCE;
            default:
                model = this.viewModel;
                x_2.w(W_2.h(model), null, new SelectSectionAction(model, null, null), 3);
                return Unit.INSTANCE;
        }
    }
}
