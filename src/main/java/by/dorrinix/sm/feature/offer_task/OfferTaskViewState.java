/*
 * Moxy view state that sits between the offer task presenter and its views. Each OfferTaskView
 * call wraps its arguments in a ViewCommand and hands it to viewCommands.beforeApply, so the
 * command's strategy can keep it for replay. It then forwards the call to every attached view and
 * calls afterApply. When no view is attached the method returns right after beforeApply, so stored
 * commands reach a view once it attaches.
 */
package by.dorrinix.sm.feature.offer_task;

import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OfferTaskViewState extends MvpViewState<OfferTaskView> implements OfferTaskView {
    @Override
    public void finishOfferTask() {
        // Returning before afterApply matters for one-shot commands. With
        // OneExecutionStateStrategy the command stays queued when no view is attached and is run
        // once on the next attach. afterApply removes it after delivery.
        FinishOfferTaskCommand finishOfferTaskCommand = new FinishOfferTaskCommand();
        viewCommands.beforeApply(finishOfferTaskCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.finishOfferTask();
        }

        viewCommands.afterApply(finishOfferTaskCommand);
    }

    @Override
    public void setTasks(List<TaskFull> items) {
        // With AddToEndSingleStrategy, a newer list replaces the previous setTasks command in the
        // queue, so a reattached view receives only the latest list.
        SetTasksCommand setTasksCommand = new SetTasksCommand(items);
        viewCommands.beforeApply(setTasksCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.setTasks(items);
        }

        viewCommands.afterApply(setTasksCommand);
    }

    @Override
    public void showError(Throwable error) {
        // showError, showLoading, showContent and hideContent all use the tag "state". Calling any
        // of them removes the queued others, so only the latest screen state is replayed.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showSnackError(Throwable throwable) {
        ShowSnackErrorCommand showSnackErrorCommand = new ShowSnackErrorCommand(throwable);
        viewCommands.beforeApply(showSnackErrorCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.showSnackError(throwable);
        }

        viewCommands.afterApply(showSnackErrorCommand);
    }

    @Override
    public void showFooterLoading() {
        // The three footer methods share the tag "state_footer", which is separate from "state".
        // The footer and main states are therefore replayed independently.
        ShowFooterLoadingCommand showFooterLoadingCommand = new ShowFooterLoadingCommand();
        viewCommands.beforeApply(showFooterLoadingCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.showFooterLoading();
        }

        viewCommands.afterApply(showFooterLoadingCommand);
    }

    @Override
    public void hideFooter() {
        HideFooterCommand hideFooterCommand = new HideFooterCommand();
        viewCommands.beforeApply(hideFooterCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.hideFooter();
        }

        viewCommands.afterApply(hideFooterCommand);
    }

    @Override
    public void showFooterError(Throwable throwable) {
        ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand(throwable);
        viewCommands.beforeApply(showFooterErrorCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.showFooterError(throwable);
        }

        viewCommands.afterApply(showFooterErrorCommand);
    }

    @Override
    public void showToolbarProgress(boolean show) {
        // Only the latest show value is kept for replay, so a view that attaches after progress
        // was turned off does not see it turned on.
        ShowToolbarProgressCommand showToolbarProgressCommand = new ShowToolbarProgressCommand(show);
        viewCommands.beforeApply(showToolbarProgressCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.showToolbarProgress(show);
        }

        viewCommands.afterApply(showToolbarProgressCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void appendTasks(List<TaskFull> items) {
        // SkipStrategy keeps nothing for replay. With no view attached the appended items are
        // lost, and a reattached view sees only the list from the last setTasks.
        AppendDataCommand appendDataCommand = new AppendDataCommand(items);
        viewCommands.beforeApply(appendDataCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.appendTasks(items);
        }

        viewCommands.afterApply(appendDataCommand);
    }

    @Override
    public void hideContent() {
        HideContentCommand hideContentCommand = new HideContentCommand();
        viewCommands.beforeApply(hideContentCommand);

        if (hasNotView() == true) {
            return;
        }

        for (OfferTaskView view : views) {
            view.hideContent();
        }

        viewCommands.afterApply(hideContentCommand);
    }

    /**
     * Holds the list by reference, so the same list object is passed to every view this command is
     * replayed to.
     */
    public class SetTasksCommand extends ViewCommand<OfferTaskView> {
        public final List<TaskFull> tasks;

        public SetTasksCommand(List<TaskFull> tasks) {
            super("setTasks", AddToEndSingleStrategy.class);
            this.tasks = tasks;
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.setTasks(tasks);
        }
    }

    public class ShowErrorCommand extends ViewCommand<OfferTaskView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            // Replaces any queued command tagged "state", whichever of the four state methods
            // created it.
            super("state", AddToEndSingleTagStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.showError(throwable);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OfferTaskView> {
        public ShowLoadingCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowSnackErrorCommand extends ViewCommand<OfferTaskView> {
        public final Throwable throwable;

        public ShowSnackErrorCommand(Throwable throwable) {
            // Delivered once; after a view receives it the command is removed, so a later attach
            // does not show the error again.
            super("showSnackError", OneExecutionStateStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.showSnackError(throwable);
        }
    }

    public class ShowFooterLoadingCommand extends ViewCommand<OfferTaskView> {
        public ShowFooterLoadingCommand() {
            // Footer loading, hidden and error commands replace each other through the shared
            // "state_footer" tag.
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.showFooterLoading();
        }
    }

    public class HideFooterCommand extends ViewCommand<OfferTaskView> {
        public HideFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.hideFooter();
        }
    }

    public class ShowFooterErrorCommand extends ViewCommand<OfferTaskView> {
        public final Throwable throwable;

        public ShowFooterErrorCommand(Throwable throwable) {
            // The error is kept with the command so a view attaching later can still show the
            // footer error.
            super("state_footer", AddToEndSingleTagStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.showFooterError(throwable);
        }
    }

    public class ShowToolbarProgressCommand extends ViewCommand<OfferTaskView> {
        public final boolean show;

        public ShowToolbarProgressCommand(boolean show) {
            // AddToEndSingleStrategy keeps at most one command of this class in the queue.
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.showToolbarProgress(show);
        }
    }

    public class ShowContentCommand extends ViewCommand<OfferTaskView> {
        public ShowContentCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.showContent();
        }
    }

    public class AppendDataCommand extends ViewCommand<OfferTaskView> {
        public final List<TaskFull> tasks;

        public AppendDataCommand(List<TaskFull> tasks) {
            // Not queued, so apply only runs for views attached at the moment appendTasks is
            // called.
            super("appendData", SkipStrategy.class);
            this.tasks = tasks;
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.appendTasks(tasks);
        }
    }

    public class HideContentCommand extends ViewCommand<OfferTaskView> {
        public HideContentCommand() {
            // Hiding content counts as a screen state and is itself replaced by a later loading,
            // error or content command.
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.hideContent();
        }
    }

    public class FinishOfferTaskCommand extends ViewCommand<OfferTaskView> {
        public FinishOfferTaskCommand() {
            // Like the snack error, finishing is delivered once and is not replayed after a view
            // reattaches.
            super("finishOfferTask", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OfferTaskView mvpView) {
            mvpView.finishOfferTask();
        }
    }
}
