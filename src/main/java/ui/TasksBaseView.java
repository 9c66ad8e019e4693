package ui;

import tasks.CustomerReviewsView;

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;

import java.util.List;

import moxy.MvpView;

/**
 * What a screen of tasks loaded page by page shows. The calls not every such screen has (a state
 * error, page appends, the empty state) do nothing unless a screen overrides them.
 */
public interface TasksBaseView extends CustomerReviewsView {

    void updateTask(TaskWithProposal task);

    void showLoading();

    void showFooterLoading();

    void hideFooter();

    void showFooterError(Throwable throwable);

    void showContent();

    default void showStateError(Throwable throwable) {
    }

    default void appendData(List<TaskWithProposal> tasks) {
    }

    default void showEmpty() {
    }

    @Override
    default void updateItem(TaskWithProposal task) {
        updateTask(task);
    }
}
