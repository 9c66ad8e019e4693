/*
 * Declares the callbacks a task-response screen receives: an error as Throwable or as text,
 * progress, button state, a user check and the resulting Proposal on success.
 */
package by.dorrinix.sm.feature.task_respond;

import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal;

import moxy.MvpView;

public interface TaskRespondView extends MvpView {

    void showError(Throwable throwable);

    void showProgress(boolean inProgress);

    void validateUser();

    void enableButton(boolean enable);

    void showErrorMessage(String errorMessage);

    void success(Proposal proposal);
}
