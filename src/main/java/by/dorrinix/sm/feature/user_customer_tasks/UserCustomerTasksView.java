/*
 * Moxy view contract for the customer task list screen, extending BurgerView. The presenter drives
 * list contents, loading, error and footer states, and navigation to login or task creation
 * through these calls.
 */
package by.dorrinix.sm.feature.user_customer_tasks;

import by.dorrinix.sm.core.backend.entity.services.task.Task;
import by.dorrinix.sm.core.backend.entity.services.task.Unread;

import java.util.List;

import by.dorrinix.sm.ui.base.presenter.BurgerView;

public interface UserCustomerTasksView extends BurgerView {

    void appendTasks(List<Task> tasks);

    void updateTask(Task task, Unread unread);

    void showCreateTask();

    void showLoading();

    void showError(Throwable error);

    void clearTasksList();

    void hideLoading();

    void showSnackError(Throwable error);

    void hideFooter();

    void showFooter();

    void showFooterError(Throwable error);

    void hideError();

    void setTasks(List<Task> tasks);

    void startCreateTask();

    void showLogin();
}
