/*
 * Queues each TaskRespondView call as a Moxy ViewCommand and forwards it to every attached view.
 * Every override follows one order: build the command, pass it to viewCommands.beforeApply, stop
 * if no view is attached, call each view, then afterApply. The strategy on each command decides
 * replay: progress and button state keep their latest value; errors, error messages and the
 * success Proposal are delivered once; validateUser is never stored, so it only reaches views
 * attached at the moment of the call.
 */
package by.dorrinix.sm.feature.task_respond;

import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class TaskRespondViewState extends MvpViewState<TaskRespondView> implements TaskRespondView {

    @Override
    public void showError(Throwable throwable) {
        TaskRespondViewState.ShowErrorCommand showErrorCommand = new TaskRespondViewState.ShowErrorCommand(throwable);
        // Queued before the view check so an error raised while no view is attached still reaches
        // the next view that attaches.
        viewCommands.beforeApply(showErrorCommand);

        // Returning here skips afterApply, so a one-shot command stays queued until a view takes
        // it.
        if (hasNotView()) {
            return;
        }

        for (TaskRespondView mView : views) {
            mView.showError(throwable);
        }

        // Lets the strategy drop one-shot commands now that the views have seen them.
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showProgress(boolean inProgress) {
        TaskRespondViewState.ShowProgressCommand showProgressCommand = new TaskRespondViewState.ShowProgressCommand(inProgress);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskRespondView mView : views) {
            mView.showProgress(inProgress);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void validateUser() {
        TaskRespondViewState.ValidateUserCommand validateUserCommand = new TaskRespondViewState.ValidateUserCommand();
        // With SkipStrategy beforeApply keeps nothing, so if no view is attached the check below
        // ends the call and the validation request is lost.
        viewCommands.beforeApply(validateUserCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskRespondView mView : views) {
            mView.validateUser();
        }

        viewCommands.afterApply(validateUserCommand);
    }

    @Override
    public void enableButton(boolean enable) {
        TaskRespondViewState.EnableButtonCommand enableButtonCommand = new TaskRespondViewState.EnableButtonCommand(enable);
        viewCommands.beforeApply(enableButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskRespondView mView : views) {
            mView.enableButton(enable);
        }

        viewCommands.afterApply(enableButtonCommand);
    }

    @Override
    public void showErrorMessage(String message) {
        TaskRespondViewState.ShowErrorMessageCommand showErrorMessageCommand = new TaskRespondViewState.ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskRespondView mView : views) {
            mView.showErrorMessage(message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void success(Proposal proposal) {
        TaskRespondViewState.SuccessCommand successCommand = new TaskRespondViewState.SuccessCommand(proposal);
        // A success that arrives while no view is attached waits in the queue and is replayed once
        // on attach.
        viewCommands.beforeApply(successCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskRespondView mView : views) {
            mView.success(proposal);
        }

        viewCommands.afterApply(successCommand);
    }

    public class SuccessCommand extends ViewCommand<TaskRespondView> {
        public final Proposal proposal;

        public SuccessCommand(Proposal proposal) {
            // Delivered once, so a reattached view is not handed the same Proposal twice.
            super("success", OneExecutionStateStrategy.class);
            this.proposal = proposal;
        }

        @Override
        public void apply(TaskRespondView mView) {
            // Moxy calls apply when replaying queued commands to a newly attached view, passing
            // the stored Proposal.
            mView.success(this.proposal);
        }
    }

    public class ShowErrorCommand extends ViewCommand<TaskRespondView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TaskRespondView mView) {
            mView.showError(this.error);
        }
    }

    public class ShowProgressCommand extends ViewCommand<TaskRespondView> {
        public final boolean inProgress;

        public ShowProgressCommand(boolean inProgress) {
            // Only the latest progress flag is kept; e.g. true then false replays just false to a
            // view that attaches.
            super("showProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(TaskRespondView mView) {
            mView.showProgress(this.inProgress);
        }
    }

    public class ValidateUserCommand extends ViewCommand<TaskRespondView> {
        public ValidateUserCommand() {
            // SkipStrategy keeps this command out of the queue, so a view that attaches later is
            // never asked to validate the user.
            super("validateUser", SkipStrategy.class);
        }

        @Override
        public void apply(TaskRespondView mView) {
            mView.validateUser();
        }
    }

    public class EnableButtonCommand extends ViewCommand<TaskRespondView> {
        public final boolean enabled;

        public EnableButtonCommand(boolean enabled) {
            // Only the last enabled value survives in the queue for replay.
            super("enableButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TaskRespondView mView) {
            mView.enableButton(this.enabled);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<TaskRespondView> {
        public final String message;

        public ShowErrorMessageCommand(String message) {
            // Shown once; the queue holds the message until views receive it, then removes it.
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TaskRespondView mView) {
            mView.showErrorMessage(this.message);
        }
    }
}
