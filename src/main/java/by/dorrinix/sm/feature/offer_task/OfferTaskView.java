/*
 * Declares the commands the offer task presenter sends to its screen: loading, content and error
 * states, footer states for paging, toolbar progress, a one-time snack error and finishing the
 * screen.
 */
package by.dorrinix.sm.feature.offer_task;

import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;

import java.util.List;

import moxy.MvpView;

public interface OfferTaskView extends MvpView {
    void finishOfferTask();

    void setTasks(List<TaskFull> items);

    void showError(Throwable error);

    void showLoading();

    void showSnackError(Throwable throwable);

    void showFooterLoading();

    void hideFooter();

    void showFooterError(Throwable throwable);

    void showToolbarProgress(boolean show);

    void showContent();

    void appendTasks(List<TaskFull> items);

    void hideContent();
}
