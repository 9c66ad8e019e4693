/*
 * Declares the callbacks a respond screen receives: counter updates with an update-arrow flag,
 * opening the buy screen, snack errors and toolbar progress.
 */
package by.dorrinix.sm.feature.respond;

import by.dorrinix.sm.core.backend.entity.services.counters.ProposalCounters;

import moxy.MvpView;

public interface RespondView extends MvpView {
    void updateCounters(ProposalCounters counters, boolean isShowUpdateArrow);

    void openBuyRespondsScreen();

    void showSnackError(Throwable error);

    void showToolbarProgress(boolean visible);
}
