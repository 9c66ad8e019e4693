/*
 * Records each TaskCloseView call as a Moxy ViewCommand and forwards it to every attached view, so
 * a view that attaches later gets the commands their strategies kept. Each override builds a
 * command, hands it to viewCommands.beforeApply, returns early when no view is attached, calls
 * each view, then calls afterApply. The nested command classes hold the arguments and replay them
 * through apply. Progress and button state keep only their latest value, while errors and both
 * review requests are delivered once.
 */
package by.dorrinix.sm.feature.task_close;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaskCloseViewState extends MvpViewState<TaskCloseView> implements TaskCloseView {

    @Override
    public void createReviewAboutExecutor(long id) {
        TaskCloseViewState.CreateReviewAboutExecutorCommand createReviewAboutExecutorCommand = new TaskCloseViewState.CreateReviewAboutExecutorCommand(id);
        // beforeApply runs before the attached-view check so the command is queued even when no
        // view exists; a view that attaches later gets it replayed from the queue.
        viewCommands.beforeApply(createReviewAboutExecutorCommand);

        // With no view attached the call ends here and afterApply is skipped, so a one-shot
        // command stays queued until a view takes it.
        if (hasNotView()) {
            return;
        }

        for (TaskCloseView mView : views) {
            mView.createReviewAboutExecutor(id);
        }

        // afterApply lets the command's strategy prune the queue now that the views have received
        // it; a one-execution command is removed here, so a reattached view does not see it again.
        viewCommands.afterApply(createReviewAboutExecutorCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        TaskCloseViewState.ShowErrorCommand showErrorCommand = new TaskCloseViewState.ShowErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskCloseView mView : views) {
            mView.showError(throwable);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showProgress(boolean inProgress) {
        TaskCloseViewState.ShowProgressCommand showProgressCommand = new TaskCloseViewState.ShowProgressCommand(inProgress);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskCloseView mView : views) {
            mView.showProgress(inProgress);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void enableButton(boolean enabled) {
        TaskCloseViewState.EnableButtonCommand enableButtonCommand = new TaskCloseViewState.EnableButtonCommand(enabled);
        viewCommands.beforeApply(enableButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskCloseView mView : views) {
            mView.enableButton(enabled);
        }

        viewCommands.afterApply(enableButtonCommand);
    }

    @Override
    public void createReviewAboutCustomer(long taskId) {
        TaskCloseViewState.CreateReviewAboutCustomerCommand createReviewAboutCustomerCommand = new TaskCloseViewState.CreateReviewAboutCustomerCommand(taskId);
        viewCommands.beforeApply(createReviewAboutCustomerCommand);

        if (hasNotView()) {
            return;
        }

        for (TaskCloseView mView : views) {
            mView.createReviewAboutCustomer(taskId);
        }

        viewCommands.afterApply(createReviewAboutCustomerCommand);
    }

    public class EnableButtonCommand extends ViewCommand<TaskCloseView> {
        public final boolean enabled;

        public EnableButtonCommand(boolean enabled) {
            // AddToEndSingleStrategy drops any earlier command of this type before appending, so
            // only the latest flag is replayed; e.g. enableButton(false) then enableButton(true)
            // replays just true.
            super("enableButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TaskCloseView mView) {
            mView.enableButton(this.enabled);
        }
    }

    public class ShowProgressCommand extends ViewCommand<TaskCloseView> {
        public final boolean inProgress;

        public ShowProgressCommand(boolean inProgress) {
            // Same latest-only rule: a view attaching after showProgress(true) then
            // showProgress(false) is told only false.
            super("showProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(TaskCloseView mView) {
            mView.showProgress(this.inProgress);
        }
    }

    public class ShowErrorCommand extends ViewCommand<TaskCloseView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            // OneExecutionStateStrategy keeps the error until views receive it once, then removes
            // it, so a reattached view is not shown the same error twice.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TaskCloseView mView) {
            mView.showError(this.error);
        }
    }

    public class CreateReviewAboutExecutorCommand extends ViewCommand<TaskCloseView> {
        public final long id;

        public CreateReviewAboutExecutorCommand(long id) {
            // Delivered once, so the request to create an executor review reaches views a single
            // time even if a view reattaches.
            super("createReviewAboutExecutor", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(TaskCloseView mView) {
            mView.createReviewAboutExecutor(this.id);
        }
    }

    public class CreateReviewAboutCustomerCommand extends ViewCommand<TaskCloseView> {
        public final long taskId;

        public CreateReviewAboutCustomerCommand(long taskId) {
            // Also one-shot; a request made while no view is attached waits in the queue and goes
            // to the next view, then is dropped.
            super("createReviewAboutCustomer", OneExecutionStateStrategy.class);
            this.taskId = taskId;
        }

        @Override
        public void apply(TaskCloseView mView) {
            mView.createReviewAboutCustomer(this.taskId);
        }
    }
}
