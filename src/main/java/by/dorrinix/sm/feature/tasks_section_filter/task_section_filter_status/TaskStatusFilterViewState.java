/*
 * Moxy view state for the status filter: setStatuses wraps its list in a command, lets
 * viewCommands queue it, then forwards the call to every attached view. The command uses the
 * "state" tag with AddToEndSingleTagStrategy, so only the latest status list is kept for replay to
 * a view that attaches later.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status;

import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class TaskStatusFilterViewState extends MvpViewState<TaskStatusFilterView>
        implements TaskStatusFilterView {

    @Override
    public void setStatuses(List<? extends TaskStatus> statuses) {
        SetStatusesCommand command = new SetStatusesCommand(statuses);
        viewCommands.beforeApply(command);

        // With no view attached the method stops here, but beforeApply has already queued the
        // command for the next attach.
        if (hasNotView()) return;

        for (TaskStatusFilterView view : views) {
            view.setStatuses(statuses);
        }

        viewCommands.afterApply(command);
    }

    public class SetStatusesCommand extends ViewCommand<TaskStatusFilterView> {

        public final List<? extends TaskStatus> statuses;

        public SetStatusesCommand(List<? extends TaskStatus> statuses) {
            super("state", AddToEndSingleTagStrategy.class);
            this.statuses = statuses;
        }

        @Override public void apply(TaskStatusFilterView view) {
            view.setStatuses(statuses);
        }
    }
}
