/*
 * Records each call the region presenter makes on its view and passes it on to attached views.
 * Each method builds a command holding its arguments and hands it to viewCommands.beforeApply. It
 * returns if no view is attached; otherwise it calls the same method on every view and then
 * afterApply. A view attached later is brought up to date through the commands' apply methods,
 * which repeat the stored call.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region;

import by.dorrinix.sm.core.backend.entity.services.region.Region;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * Moxy view state whose recorded commands are replayed to views attached later.
 */
public class ExecutorListFilterRegionViewState extends MvpViewState<ExecutorListFilterRegionView> implements ExecutorListFilterRegionView {


    @Override
    public void showRegions(List<Region> regions, List<Region> selectedRegions) {
        // The presenter calls this with the newly loaded list and the regions currently held in
        // the filter payload.
        ExecutorListFilterRegionViewState.ShowRegionsCommand showRegionsCommand = new ExecutorListFilterRegionViewState.ShowRegionsCommand(regions, selectedRegions);
        // The command is queued before the view check, so a call made while detached is replayed
        // on attach.
        this.viewCommands.beforeApply(showRegionsCommand);
        if (this.hasNotView()) return;

        for (ExecutorListFilterRegionView view : views) {
            view.showRegions(regions, selectedRegions);
        }

        // Reached only when at least one view is attached, after each view has received the call.
        this.viewCommands.afterApply(showRegionsCommand);

    }


    @Override
    public void showError(Throwable error) {
        ExecutorListFilterRegionViewState.ShowErrorCommand showErrorCommand = new ExecutorListFilterRegionViewState.ShowErrorCommand(error);
        // For example, showRegions followed by showError leaves only the error queued, so a view
        // attached afterwards sees the error and not the region list.
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) return;

        for (ExecutorListFilterRegionView view : views) {
            view.showError(error);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }


    @Override
    public void showProgress() {
        ExecutorListFilterRegionViewState.ShowProgressCommand showProgressCommand = new ExecutorListFilterRegionViewState.ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) return;

        for (ExecutorListFilterRegionView view : views) {
            view.showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Carries no arguments; replay only calls showProgress again.
     */
    public class ShowProgressCommand extends ViewCommand<ExecutorListFilterRegionView> {

        public ShowProgressCommand() {
            // All three commands share the "state" tag with AddToEndSingleTagStrategy, so only the
            // latest of progress, error or regions is kept for replay.
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ExecutorListFilterRegionView view) {
            view.showProgress();
        }
    }


    public class ShowErrorCommand extends ViewCommand<ExecutorListFilterRegionView> {
        /**
         * Held so that replay hands the view the same Throwable object.
         */
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ExecutorListFilterRegionView view) {
            view.showError(error);
        }
    }


    /**
     * Holds both arguments of showRegions until replay.
     */
    public class ShowRegionsCommand extends ViewCommand<ExecutorListFilterRegionView> {
        public final List<Region> regions;
        public final List<Region> selectedRegions;

        public ShowRegionsCommand(List<Region> regions, List<Region> selectedRegions) {
            super("state", AddToEndSingleTagStrategy.class);
            // Keeps references to both lists, not copies, so later changes to them appear on
            // replay.
            this.regions = regions;
            this.selectedRegions = selectedRegions;
        }

        @Override
        public void apply(ExecutorListFilterRegionView view) {
            view.showRegions(regions, selectedRegions);
        }
    }

}
