/*
 * Records the region filter screen's view calls as Moxy commands and forwards them to attached
 * views. Each of showRegions, showError and showProgress builds its command, queues it with
 * viewCommands.beforeApply, returns if no view is attached, and otherwise calls every attached
 * view before afterApply. A view attaching later receives the queued command through its apply
 * method.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region;

import by.dorrinix.sm.core.backend.entity.services.region.Region;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class TaskSectionFilterRegionViewState
        extends MvpViewState<TaskSectionFilterRegionView>
        implements TaskSectionFilterRegionView {

    @Override
    public void showRegions(List<Region> regions, List<Region> selectedRegions) {
        // The command stores both list references as passed, not copies, so a replay hands the
        // view the same list objects.
        ShowRegionsCommand showRegionsCommand = new ShowRegionsCommand(regions, selectedRegions);
        viewCommands.beforeApply(showRegionsCommand);
        // With no view attached the command is already queued, so the regions are shown once a
        // view attaches; afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (TaskSectionFilterRegionView view : views) {
            view.showRegions(regions, selectedRegions);
        }
        viewCommands.afterApply(showRegionsCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }

        for (TaskSectionFilterRegionView view : views) {
            view.showError(throwable);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showProgress() {
        // Despite its name, ShowContentCommand carries showProgress.
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }

        for (TaskSectionFilterRegionView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(showContentCommand);
    }

    /**
     * This shares the "state" tag with the region and error commands, and only the latest per tag
     * is replayed. After showRegions then showProgress, a reattached view receives showProgress
     * only.
     */
    public class ShowContentCommand extends ViewCommand<TaskSectionFilterRegionView> {
        public ShowContentCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaskSectionFilterRegionView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowErrorCommand extends ViewCommand<TaskSectionFilterRegionView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            // The throwable is held until a later regions or progress call replaces this command
            // in the queue.
            super("state", AddToEndSingleTagStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(TaskSectionFilterRegionView mvpView) {
            mvpView.showError(throwable);
        }
    }

    public class ShowRegionsCommand extends ViewCommand<TaskSectionFilterRegionView> {
        public final List<Region> regions;
        /**
         * Kept apart from regions; apply passes both back in the original argument order.
         */
        public final List<Region> selectedRegions;

        public ShowRegionsCommand(List<Region> regions, List<Region> selectedRegions) {
            super("state", AddToEndSingleTagStrategy.class);
            this.regions = regions;
            this.selectedRegions = selectedRegions;
        }

        @Override
        public void apply(TaskSectionFilterRegionView mvpView) {
            mvpView.showRegions(regions, selectedRegions);
        }
    }
}
