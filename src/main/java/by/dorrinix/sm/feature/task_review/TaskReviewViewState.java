/*
 * Queues each TaskReviewView call as a Moxy ViewCommand and forwards it to attached views,
 * replaying queued commands when a view attaches. Each override builds a command, runs
 * viewCommands.beforeApply, returns if no view is attached, calls every view and then afterApply.
 * Progress and button state keep only their latest value; errors, success and validateUser are
 * one-shot, so a validateUser made while no view is attached waits for the next view.
 */
package by.dorrinix.sm.feature.task_review;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaskReviewViewState extends MvpViewState<TaskReviewView> implements TaskReviewView {

    @Override
    public void showError(String message, Integer code) {
        TaskReviewViewState.ShowErrorCommand showErrorCommand = new TaskReviewViewState.ShowErrorCommand(message, code);
        // Queued first, so an error raised with no view attached is still shown once a view
        // attaches.
        this.viewCommands.beforeApply(showErrorCommand);

        if(this.hasNotView()) {
            return;
        }

        TaskReviewView mView;

        // The update part calls showError after the body has assigned mView, so each view gets one
        // call, in iteration order, and the body itself only advances the iterator.
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); mView.showError(message, code)) {
            mView = (TaskReviewView)iterator.next();
        }

        // Lets OneExecutionStateStrategy remove the delivered error from the queue.
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void success() {
        TaskReviewViewState.SuccessCommand successCommand = new TaskReviewViewState.SuccessCommand();
        // A success raised while no view is attached is kept and replayed once on attach.
        viewCommands.beforeApply(successCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskReviewView mView : views) {
            mView.success();
        }

        viewCommands.afterApply(successCommand);
    }

    @Override
    public void showProgress(boolean inProgress) {
        TaskReviewViewState.ShowProgressCommand showProgressCommand = new TaskReviewViewState.ShowProgressCommand(inProgress);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskReviewView mView : views) {
            mView.showProgress(inProgress);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void validateUser() {
        TaskReviewViewState.ValidateUserCommand validateUserCommand = new TaskReviewViewState.ValidateUserCommand();
        // Because this command is one-shot rather than skipped, a validateUser made while no view
        // is attached is held and delivered to the next view.
        viewCommands.beforeApply(validateUserCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskReviewView mView : views) {
            mView.validateUser();
        }

        viewCommands.afterApply(validateUserCommand);
    }

    @Override
    public void enableButton(boolean enabled) {
        TaskReviewViewState.EnableButtonCommand enableButtonCommand = new TaskReviewViewState.EnableButtonCommand(enabled);
        viewCommands.beforeApply(enableButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskReviewView mView : views) {
            mView.enableButton(enabled);
        }

        viewCommands.afterApply(enableButtonCommand);
    }

    public class ShowErrorCommand extends ViewCommand<TaskReviewView> {
        public final String message;
        /**
         * Boxed Integer, so the code may be null; it is passed on unchanged.
         */
        public final Integer code;

        public ShowErrorCommand(String message, Integer code) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.code = code;
        }

        @Override
        public void apply(TaskReviewView mView) {
            mView.showError(this.message, this.code);
        }
    }

    public class SuccessCommand extends ViewCommand<TaskReviewView> {
        public SuccessCommand() {
            super("success", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaskReviewView mView) {
            mView.success();
        }
    }

    public class ShowProgressCommand extends ViewCommand<TaskReviewView> {
        public final boolean inProgress;

        public ShowProgressCommand(boolean inProgress) {
            // Keeps only the newest progress value; e.g. true then false replays just false to a
            // view that attaches.
            super("showProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(TaskReviewView mView) {
            mView.showProgress(this.inProgress);
        }
    }

    public class EnableButtonCommand extends ViewCommand<TaskReviewView> {
        public final boolean enabled;

        public EnableButtonCommand(boolean enabled) {
            // AddToEndSingleStrategy replaces any earlier button command, so a reattached view
            // gets only the last enabled value.
            super("enableButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TaskReviewView mView) {
            mView.enableButton(this.enabled);
        }
    }

    public class ValidateUserCommand extends ViewCommand<TaskReviewView> {
        public ValidateUserCommand() {
            // Kept until views receive it once, then removed, so a view attaching after delivery
            // is not asked again.
            super("validateUser", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaskReviewView mView) {
            mView.validateUser();
        }
    }
}
