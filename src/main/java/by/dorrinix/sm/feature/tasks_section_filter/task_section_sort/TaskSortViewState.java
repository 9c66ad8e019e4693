/*
 * Moxy view state for the sort screen: each call becomes a ViewCommand that is queued by its
 * strategy and then applied to every attached view. setSortState keeps only its latest call under
 * the "state" tag, so a view that attaches later sees the current sort list and selection.
 * finishScreen uses a one-execution strategy, so closing happens once and is not replayed on
 * reattach.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_sort;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import sorting.SectionKind;

public class TaskSortViewState extends MvpViewState<TaskSortView>
        implements TaskSortView {

    @Override
    public void setSortState(List<? extends SectionKind> sorts, SectionKind sortType) {
        SetSortStateCommand command = new SetSortStateCommand(sorts, sortType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaskSortView view : views) {
            view.setSortState(sorts, sortType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void finishScreen() {
        FinishScreenCommand command = new FinishScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaskSortView view : views) {
            view.finishScreen();
        }

        viewCommands.afterApply(command);
    }

    public class SetSortStateCommand extends ViewCommand<TaskSortView> {

        public final List<? extends SectionKind> sorts;

        public final SectionKind sortType;

        public SetSortStateCommand(List<? extends SectionKind> sorts, SectionKind sortType) {
            // Shares the "state" tag, so a newer call replaces the stored one.
            super("state", AddToEndSingleTagStrategy.class);
            this.sorts = sorts;
            this.sortType = sortType;
        }

        @Override public void apply(TaskSortView view) {
            view.setSortState(sorts, sortType);
        }
    }

    public class FinishScreenCommand extends ViewCommand<TaskSortView> {

        public FinishScreenCommand() {
            // OneExecutionStateStrategy drops the command after it runs on a view, so a recreated
            // view is not closed again.
            super("finishScreen", OneExecutionStateStrategy.class);
        }

        @Override public void apply(TaskSortView view) {
            view.finishScreen();
        }
    }
}
