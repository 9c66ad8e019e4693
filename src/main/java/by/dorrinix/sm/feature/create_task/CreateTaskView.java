/*
 * Moxy view contract for the task-creation screen: a toast, a key/value state and showing content.
 */
package by.dorrinix.sm.feature.create_task;

import moxy.MvpView;

public interface CreateTaskView extends MvpView {
    void showSuspendedToast();

    void setState(KeyValuePair state);

    void showContent();
}
