package by.dorrinix.sm.feature.requisites;

import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorType;

import java.util.List;

import moxy.MvpView;

/**
 * Screen contract. Every call is recorded and replayed by RequisitesViewState.
 */
public interface RequisitesView extends MvpView {
    void handleExecutorType(ExecutorType type);

    /**
     * Raw List here. RequisitesViewState passes a List of PaymentChoice.
     */
    void showValidationErrors(List errors);

    void showButtonProgress(boolean visible);

    void handleRequisitesResult();

    void showError(Throwable error);
}
