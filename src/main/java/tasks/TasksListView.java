package tasks;

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;

import java.util.List;

import moxy.MvpView;

/**
 * What a paged list of tasks shows: loading, content, errors, page appends, single updates and the
 * footer row. The calls not every list screen has (an empty state, hiding the loading) do nothing
 * unless a screen overrides them.
 */
public interface TasksListView extends CustomerReviewsView {

    void showError(Throwable throwable);

    void showLoading();

    void showFooterLoading();

    void showFooterError(Throwable throwable);

    void showContent();

    default void showEmpty() {
    }

    void appendTasks(List<TaskWithProposal> tasks);

    void updateTask(TaskWithProposal task);

    default void hideLoading() {
    }

    default void showFooterContent() {
    }

    void hideFooter();

    /** The same calls under the second names some view states record them by. */
    default void updateTask2(TaskWithProposal task) {
        updateTask(task);
    }

    default void appendTasks2(List<TaskWithProposal> tasks) {
        appendTasks(tasks);
    }

    default void hideFooter2() {
        hideFooter();
    }

    @Override
    default void updateItem(TaskWithProposal task) {
        updateTask2(task);
    }
}
