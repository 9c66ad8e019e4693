/*
 * Handles a dialog button click for one TaskFilter. It closes the dialog, passes the filter to the
 * activity controller's addDeleteFilter, and then asks the presenter's filters storage to run the
 * request for the filter's id. Results and failures both become items through TaskFilterMapper,
 * with a TypeCallable item placed first. The stream is observed on the main thread and consumed by
 * a FilterUpdateConsumer built for the same filter. The subscription is then handed to the
 * presenter.
 */
package by.dorrinix.sm.feature.subscriptions;

import android.content.DialogInterface;

import androidx.compose.ui.layout.C_2;

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter;
import by.dorrinix.sm.core.interactor.SectionInteractor;

import handlers.ErrorHandlers;

import io.reactivex.rxjava3.internal.observers.k;

import mainthread.MainSchedulers;

import reactive.EventStream;

import requests.FilterRequestFunction;

public final class RemoveFilterDialogListener implements DialogInterface.OnClickListener {
    /**
     * Both fields are set once in the constructor, so every click on this listener works on the
     * same activity and filter.
     */
    public final SubscriptionsActivity activity;
    /**
     * The same instance goes to addDeleteFilter and to FilterUpdateConsumer, so both see one
     * object.
     */
    public final TaskFilter filter;

    public RemoveFilterDialogListener(SubscriptionsActivity subscriptionsActivity, TaskFilter taskFilter) {
        this.activity = subscriptionsActivity;
        this.filter = taskFilter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultMode = SubscriptionsActivity.DEFAULT_MODE;
        // Dismissal happens before any request is built, so the dialog closes even when the
        // request later fails.
        dialogInterface.dismiss();
        SubscriptionsActivity activity = this.activity;
        activity.getController().addDeleteFilter(this.filter);
        SubscriptionsPresenter presenter = activity.getPresenter();
        SectionInteractor interactor = presenter.getFiltersStorage();
        long filterId = this.filter.getId();
        // Request the removal, wrapping the result and starting with an initial Boolean state
        EventStream request = EventStream.wrap(interactor.userRepository.getAccessToken()
                .flatMap(new FilterRequestFunction(2, filterId, interactor), Integer.MAX_VALUE)
                .map(TaskFilterMapper.MAP_BOOLEAN_RESULT)
                .onErrorReturn(TaskFilterMapper.MAP_ERROR_BOOLEAN_RESULT)
                .startWith(EventStream.fromCallable(TypeCallable.CALLABLE_BOOLEAN_RESULT)));
        EventStream scheduledRequest = EventStream.wrap(C_2.y(presenter.getUiScheduler(), request).observeOn(MainSchedulers.main()));
        k observer = new k(new FilterUpdateConsumer(presenter, this.filter, 1), ErrorHandlers.errorHandler);
        scheduledRequest.subscribe(observer);
        // Passed to the presenter only after subscribe, so the presenter receives a subscription
        // that is already running.
        presenter.addDisposable(observer);
    }
}
