/*
 * Declares the callbacks a task-closing screen receives: review creation for either party by id,
 * errors, progress and button state.
 */
package by.dorrinix.sm.feature.task_close;

import moxy.MvpView;

public interface TaskCloseView extends MvpView {

    void createReviewAboutExecutor(long id);

    void showError(Throwable throwable);

    void showProgress(boolean inProgress);

    void enableButton(boolean enabled);

    void createReviewAboutCustomer(long id);
}
