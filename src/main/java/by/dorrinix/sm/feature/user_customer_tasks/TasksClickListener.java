/*
 * Click handler shared by several buttons of the customer tasks screen, with the action code
 * choosing the behaviour. Every branch fetches the activity's presenter and reports back through
 * the presenter's view state. Branches that need a signed-in user send guests to the login screen
 * instead.
 */
package by.dorrinix.sm.feature.user_customer_tasks;

import android.view.View;

import by.dorrinix.core.exception.UserBannedException;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus;

public final class TasksClickListener implements View.OnClickListener {
    public final int action;
    public final UserCustomerTasksActivity activity;

    public TasksClickListener(UserCustomerTasksActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        UserCustomerTasksActivity currentActivity = this.activity;
        // 0 starts task creation for a non-banned user, 1 reloads the tasks, anything else opens task creation
        switch (currentAction) {
            case 0: {
                    UserCustomerTasksPresenter presenter = currentActivity.getPresenterInstance();
                    // Login is checked first, and a guest is sent to login without the profile
                    // being read.
                    if (presenter.userSession.isLoggedIn()) {
                        Profile profile = presenter.authInteractor.profileStorage.getProfile();
                        // With no stored profile nothing happens, even for a logged-in user.
                        if (profile != null) {
                            if (profile.status == ProfileStatus.BANNED) {
                                presenter.getViewState().showSnackError(new UserBannedException(null));
                            } else {
                                presenter.getViewState().startCreateTask();
                            }
                        }
                    } else {
                        presenter.getViewState().showLogin();
                    }
                    return;
            }

            case 1: {
                // Reload needs no login check and goes straight to the presenter.
                currentActivity.getPresenterInstance().loadTasks(false, true);
                return;
            }

            // Unlike case 0, this branch skips the profile and ban check and calls showCreateTask
            // rather than startCreateTask.
            default: {
                UserCustomerTasksPresenter presenter = currentActivity.getPresenterInstance();
                if (presenter.userSession.isLoggedIn()) {
                    presenter.getViewState().showCreateTask();
                } else {
                    presenter.getViewState().showLogin();
                }
                return;
            }
        }
    }
}
