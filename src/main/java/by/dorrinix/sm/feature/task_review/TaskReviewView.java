/*
 * Declares the callbacks a task-review screen receives: error text with a boxed Integer code,
 * success, progress, user check and button state.
 */
package by.dorrinix.sm.feature.task_review;

import moxy.MvpView;

public interface TaskReviewView extends MvpView {

    void showError(String message, Integer code);

    void success();

    void showProgress(boolean inProgress);

    void validateUser();

    void enableButton(boolean enabled);
}
