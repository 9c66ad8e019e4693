/*
 * Sits between ExecutorListFilterMainPresenter and its views. Each view call becomes a command
 * that viewCommands stores according to its strategy, and the call is forwarded to every attached
 * view. Stored commands are replayed to views that attach later. showError and showProgress share
 * the "state" tag, so only the later of the two is kept. Only the newest showFilters call is kept,
 * and setShowDelete is never stored.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main;

import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.section.Section;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ExecutorListFilterMainViewState extends MvpViewState<ExecutorListFilterMainView> implements ExecutorListFilterMainView {

    @Override
    public void showError(Throwable error) {
        ExecutorListFilterMainViewState.ShowErrorCommand showErrorCommand = new ExecutorListFilterMainViewState.ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);
        // Without an attached view the call ends here. The stored command reaches the view when it
        // attaches, and afterApply is not called.
        if (this.hasNotView()) return;

        for (ExecutorListFilterMainView view : views) {
            view.showError(error);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }


    /**
     * Replayed only if no later showError has replaced it under the shared tag.
     */
    @Override
    public void showProgress() {
        ExecutorListFilterMainViewState.ShowProgressCommand showProgressCommand = new ExecutorListFilterMainViewState.ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) return;

        for (ExecutorListFilterMainView view : views) {
            view.showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }


    @Override
    public void showFilters(List<Region> regions, List<Section> sections, int selectedRegionIndex, int selectedSectionIndex) {
        // An earlier stored showFilters command is dropped here, so a view that attaches later
        // sees only the newest lists and counts.
        ExecutorListFilterMainViewState.ShowFiltersCommand showFiltersCommand = new ExecutorListFilterMainViewState.ShowFiltersCommand(regions, sections, selectedRegionIndex, selectedSectionIndex);
        this.viewCommands.beforeApply(showFiltersCommand);
        if (this.hasNotView()) return;

        for (ExecutorListFilterMainView view : views) {
            view.showFilters(regions, sections, selectedRegionIndex, selectedSectionIndex);
        }

        this.viewCommands.afterApply(showFiltersCommand);
    }


    @Override
    public void setShowDelete(boolean showDelete) {
        ExecutorListFilterMainViewState.SetShowDeleteCommand setShowDeleteCommand = new ExecutorListFilterMainViewState.SetShowDeleteCommand(showDelete);
        this.viewCommands.beforeApply(setShowDeleteCommand);
        // Under SkipStrategy nothing is stored, so a setShowDelete call made while no view is
        // attached is lost.
        if (this.hasNotView()) return;

        for (ExecutorListFilterMainView view : views) {
            view.setShowDelete(showDelete);
        }

        this.viewCommands.afterApply(setShowDeleteCommand);
    }

    public class ShowErrorCommand extends ViewCommand<ExecutorListFilterMainView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            // Because it shares "state" with ShowProgressCommand, an error replaces a stored
            // progress command and the reverse. For example, progress followed by error replays
            // only the error.
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ExecutorListFilterMainView view) {
            view.showError(error);
        }
    }


    public class ShowProgressCommand extends ViewCommand<ExecutorListFilterMainView> {

        public ShowProgressCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ExecutorListFilterMainView view) {
            view.showProgress();
        }
    }


    public class ShowFiltersCommand extends ViewCommand<ExecutorListFilterMainView> {
        /**
         * The lists are held by reference. Changes made to them before replay appear in the
         * replayed call.
         */
        public final List<Region> regions;
        public final List<Section> sections;
        public final int selectedRegion;
        public final int selectedSection;

        public ShowFiltersCommand(List<Region> regions, List<Section> sections, int selectedRegion, int selectedSection) {
            // AddToEndSingleStrategy removes earlier commands of this type before adding this one,
            // so at most one showFilters call, the newest, is replayed.
            super("showFilters", AddToEndSingleStrategy.class);
            this.regions = regions;
            this.sections = sections;
            this.selectedRegion = selectedRegion;
            this.selectedSection = selectedSection;
        }

        @Override
        public void apply(ExecutorListFilterMainView view) {
            view.showFilters(regions, sections, selectedRegion, selectedSection);
        }
    }


    public class SetShowDeleteCommand extends ViewCommand<ExecutorListFilterMainView> {
        public final boolean showDelete;

        public SetShowDeleteCommand(boolean showDelete) {
            super("setShowDelete", SkipStrategy.class);
            this.showDelete = showDelete;
        }

        @Override
        public void apply(ExecutorListFilterMainView view) {
            view.setShowDelete(showDelete);
        }
    }

}
