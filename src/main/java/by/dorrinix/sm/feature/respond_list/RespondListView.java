/*
 * The commands RespondListPresenter sends to its screen through RespondListViewState.
 * RespondListActivity implements them.
 */
package by.dorrinix.sm.feature.respond_list;

import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance;

import moxy.MvpView;

public interface RespondListView extends MvpView {
    /**
     * RespondListActivity reads the second argument as respondsActive, which decides whether the
     * buy button is passed to b0.c_2.Q.
     */
    void updateBalance(RespondBalance balance, boolean isShowUpdateArrow);

    void showStateError(Throwable error);

    void loadRespondList();

    void showSnackError(Throwable error);

    void showToolbarProgress(boolean show);

    void setEmptyState(boolean state);
}
