/*
 * Records the section filter screen's two view calls as Moxy commands and forwards them to
 * attached views. setProgressVisible and showTotalCount only delegate to setEnabled and setMode,
 * so every call takes one of those two paths: build a command, hand it to
 * viewCommands.beforeApply, stop if no view is attached, otherwise call each view and finish with
 * afterApply. Queued commands are later replayed through apply on a view that attaches.
 */
package by.dorrinix.sm.feature.tasks_section_filter;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class TaskSectionFilterViewState
        extends MvpViewState<TaskSectionFilterView>
        implements TaskSectionFilterView {

    @Override
    public void setProgressVisible(boolean visible) {
        setEnabled(visible);
    }

    @Override
    public void showTotalCount(int count) {
        setMode(count);
    }

    @Override
    public void setEnabled(boolean enabled) {
        SetBooleanCommand setBooleanCommand = new SetBooleanCommand(enabled);
        // Queued before the view check, so the value is kept even while no view is attached; the
        // early return skips only delivery and afterApply.
        viewCommands.beforeApply(setBooleanCommand);
        if (hasNotView()) {
            return;
        }

        for (TaskSectionFilterView view : views) {
            view.setEnabled(enabled);
        }
        viewCommands.afterApply(setBooleanCommand);
    }

    @Override
    public void setMode(int mode) {
        SetIntCommand setIntCommand = new SetIntCommand(mode);
        viewCommands.beforeApply(setIntCommand);
        if (hasNotView()) {
            return;
        }

        for (TaskSectionFilterView view : views) {
            view.setMode(mode);
        }
        viewCommands.afterApply(setIntCommand);
    }

    public class SetBooleanCommand extends ViewCommand<TaskSectionFilterView> {
        public final boolean value;

        public SetBooleanCommand(boolean value) {
            // Uses its own tag, separate from SetIntCommand, since this strategy keeps only the
            // latest command per tag.
            super("enabled", AddToEndSingleTagStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(TaskSectionFilterView mvpView) {
            mvpView.setEnabled(value);
        }
    }

    public class SetIntCommand extends ViewCommand<TaskSectionFilterView> {
        public final int value;

        public SetIntCommand(int value) {
            // The "state" tag keeps only the latest mode, independent of the last enabled value.
            super("state", AddToEndSingleTagStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(TaskSectionFilterView mvpView) {
            mvpView.setMode(value);
        }
    }
}
