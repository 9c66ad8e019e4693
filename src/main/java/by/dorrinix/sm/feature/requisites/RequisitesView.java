/*
 * Declares the callbacks a requisites screen receives: executor type, field validation errors,
 * button progress, a completed result and failures.
 */
package by.dorrinix.sm.feature.requisites;

import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorType;

import java.util.List;

import kotlin.Pair;

import moxy.MvpView;

public interface RequisitesView extends MvpView {
    void handleExecutorType(ExecutorType type);

    /**
     * Field name and message pairs, as RequisitesViewState records them.
     */
    void showValidationErrors(List<Pair<String, String>> errors);

    void showButtonProgress(boolean visible);

    void handleRequisitesResult();

    void showError(Throwable error);
}
