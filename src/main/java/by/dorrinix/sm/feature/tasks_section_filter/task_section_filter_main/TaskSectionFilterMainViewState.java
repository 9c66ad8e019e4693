/*
 * Records the main filter screen's view calls as Moxy commands and forwards them to attached
 * views. Every method follows one path: wrap the arguments in a command, pass it to
 * viewCommands.beforeApply, return early if no view is attached, otherwise call the same method on
 * each view and end with afterApply. Progress, error and filters replace one another in the queue,
 * while setShowDelete uses SkipStrategy, so it reaches only views attached at call time and a view
 * that attaches later never receives it.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main;

import app.filter.DefaultCallback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class TaskSectionFilterMainViewState
        extends MvpViewState<TaskSectionFilterMainView>
        implements TaskSectionFilterMainView {

    @Override
    public void showFilters(DefaultCallback filter, int sortType, int filterStatus, int userId) {
        ShowFilterCommand showFilterCommand = new ShowFilterCommand(filter, sortType, filterStatus, userId);
        // Queued before the view check, so a screen attached later still gets the filters
        // replayed; with no view, afterApply is skipped.
        viewCommands.beforeApply(showFilterCommand);
        if (hasNotView()) {
            return;
        }

        for (TaskSectionFilterMainView view : views) {
            view.showFilters(filter, sortType, filterStatus, userId);
        }
        viewCommands.afterApply(showFilterCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }

        for (TaskSectionFilterMainView view : views) {
            view.showError(throwable);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showProgress() {
        // showProgress is carried by ShowContentCommand, whose apply calls showProgress again, so
        // a replay restores progress, not content.
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }

        for (TaskSectionFilterMainView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void setShowDelete(boolean showDelete) {
        SetShowDeleteCommand setShowDeleteCommand = new SetShowDeleteCommand(showDelete);
        viewCommands.beforeApply(setShowDeleteCommand);
        // Under SkipStrategy nothing is queued, so a true or false value sent while detached is
        // lost.
        if (hasNotView()) {
            return;
        }

        for (TaskSectionFilterMainView view : views) {
            view.setShowDelete(showDelete);
        }
        viewCommands.afterApply(setShowDeleteCommand);
    }

    /**
     * showProgress, showError and showFilters all share the "state" tag, and the strategy keeps
     * only the latest per tag. After showFilters then showError, a reattached view replays only
     * the error.
     */
    public class ShowContentCommand extends ViewCommand<TaskSectionFilterMainView> {
        public ShowContentCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaskSectionFilterMainView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowErrorCommand extends ViewCommand<TaskSectionFilterMainView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            super("state", AddToEndSingleTagStrategy.class);
            // The throwable stays held by the queued command until a later progress or filters
            // call replaces it.
            this.throwable = throwable;
        }

        @Override
        public void apply(TaskSectionFilterMainView mvpView) {
            mvpView.showError(throwable);
        }
    }

    public class ShowFilterCommand extends ViewCommand<TaskSectionFilterMainView> {
        public final DefaultCallback filter;
        /**
         * first, second and third hold sortType, filterStatus and userId in that order; apply
         * passes them back by position, so reordering either side swaps the values on replay.
         */
        public final int first;
        public final int second;
        public final int third;

        public ShowFilterCommand(DefaultCallback filter, int i, int i2, int i3) {
            super("state", AddToEndSingleTagStrategy.class);
            this.filter = filter;
            this.first = i;
            this.second = i2;
            this.third = i3;
        }

        @Override
        public void apply(TaskSectionFilterMainView mvpView) {
            mvpView.showFilters(filter, first, second, third);
        }
    }

    public class SetShowDeleteCommand extends ViewCommand<TaskSectionFilterMainView> {
        public final boolean showDelete;

        public SetShowDeleteCommand(boolean showDelete) {
            super("setShowDelete", SkipStrategy.class);
            this.showDelete = showDelete;
        }

        @Override
        public void apply(TaskSectionFilterMainView mvpView) {
            mvpView.setShowDelete(showDelete);
        }
    }
}
