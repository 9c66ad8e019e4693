/*
 * Runs one of two preference actions, chosen by the mode fixed at construction, when u() is
 * invoked. Mode 0 expects a SubscriptionsActivity and runs PreferenceTask 3 on its presenter's
 * preference store on a background scheduler. That work is observed on the main thread and
 * disposed on the presenter's DESTROY event. Any other mode expects a TaskActivity and writes
 * TASK_START_TUTORIAL = true at once.
 */
package by.dorrinix.sm.feature.subscriptions;

import by.dorrinix.sm.feature.task.TaskActivity;

import com.google.android.gms.internal.measurement.a2_2;

import handlers.ErrorHandlers;

import io.reactivex.rxjava3.internal.observers.k;

import lifecycle.PresenterEvent;

import mainthread.MainSchedulers;

import preferences.PreferenceTask;

import reactive.EventStream;

import schedulers.SchedulerProvider;

import app.ui.base.BaseMoxyActivity;

public final class StartupTask extends a2_2 {
    public final int mode;
    public final BaseMoxyActivity activity;

    public StartupTask(BaseMoxyActivity moxyActivity, int i) {
        super(0);
        this.mode = i;
        this.activity = moxyActivity;
    }

    @Override
    public final void u() {
        int i = this.mode;
        BaseMoxyActivity baseMoxyActivity = this.activity;
        // Each branch casts the activity. A mismatch, such as mode 1 with a SubscriptionsActivity,
        // throws ClassCastException.
        switch (i) {
            case 0:
                SubscriptionsPresenter presenter = ((SubscriptionsActivity) baseMoxyActivity).getPresenter();
                EventStream task = EventStream.fromCallable(new PreferenceTask(presenter.preferenceStore, 3));
                EventStream scheduledTask = task.subscribeOn(SchedulerProvider.background()).observeOn(MainSchedulers.main());
                k observer = new k(ErrorHandlers.emptyHandler, ErrorHandlers.errorHandler);
                scheduledTask.subscribe(observer);
                presenter.disposeOn(observer, PresenterEvent.DESTROY);
                return;
            // commit() writes synchronously on the calling thread, and its boolean result is
            // ignored.
            default:
                ((TaskActivity) baseMoxyActivity).getPresenter().preferenceStore.preferences.edit().putBoolean("TASK_START_TUTORIAL", true).commit();
                return;
        }
    }
}
