/*
 * Moxy view state that records each CreateTaskView call as a command and forwards it to every
 * attached view. Each method builds a command and hands it to viewCommands.beforeApply, where its
 * strategy updates the replay queue. If no view is attached it returns there. Otherwise it calls
 * all views and then afterApply, which lets the strategy finish with the command.
 */
package by.dorrinix.sm.feature.create_task;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CreateTaskViewState extends MvpViewState<CreateTaskView> implements CreateTaskView {
    @Override
    public void showSuspendedToast() {
        ViewCommand<CreateTaskView> command =
                new ShowSuspendedToastCommand();
        viewCommands.beforeApply(command);
        // Returning early skips afterApply, so the queued command is replayed to the next view
        // that attaches.
        if (hasNotView()) {
            return;
        }
        for (CreateTaskView view : views) {
            view.showSuspendedToast();
        }
        // For one-shot commands this is where the strategy drops them after delivery.
        viewCommands.afterApply(command);
    }

    @Override
    public void setState(KeyValuePair state) {
        ViewCommand<CreateTaskView> command =
                new SetStateCommand(state);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateTaskView view : views) {
            view.setState(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ViewCommand<CreateTaskView> command =
                new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateTaskView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Runs at most once: if no view was attached when it was issued, the first view that attaches
     * receives it.
     */
    public class ShowContentCommand extends ViewCommand<CreateTaskView> {
        public ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateTaskView view) {
            view.showContent();
        }
    }

    public class SetStateCommand extends ViewCommand<CreateTaskView> {
        public final KeyValuePair state;

        public SetStateCommand(KeyValuePair state) {
            // AddToEndSingleStrategy keeps only the newest command tagged "state", so a recreated
            // view gets just the most recent pair, not every earlier one.
            super("state", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CreateTaskView view) {
            view.setState(state);
        }
    }

    /**
     * One-shot: dropped after it reaches a view, so recreating the view does not show the toast
     * again.
     */
    public class ShowSuspendedToastCommand extends ViewCommand<CreateTaskView> {
        public ShowSuspendedToastCommand() {
            super("showSuspendedToast", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateTaskView view) {
            view.showSuspendedToast();
        }
    }
}
