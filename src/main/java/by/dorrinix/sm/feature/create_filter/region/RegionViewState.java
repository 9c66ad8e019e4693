/*
 * Moxy view state for RegionView. Each call is queued as a command and then sent to every attached
 * view, or held until a view attaches. All three commands use the same tag state with the
 * single-tag strategy, so loading, error and list data replace one another and a view that
 * attaches later receives only the latest of them.
 */
package by.dorrinix.sm.feature.create_filter.region;

import by.dorrinix.sm.core.backend.entity.services.region.Region;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class RegionViewState extends MvpViewState<RegionView> implements RegionView {

    /**
     * regions holds the first list and selected the second; both are kept by reference until the
     * command is replayed.
     */
    public class SetRegionsCommand extends ViewCommand<RegionView> {
        public final List<Region> regions;
        public final List<Region> selected;

        public SetRegionsCommand(List<Region> list, List<Region> list2) {
            super("state", AddToEndSingleTagStrategy.class);
            this.regions = list;
            this.selected = list2;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RegionView regionView) {
            regionView.setRegions(this.regions, this.selected);
        }
    }

    public class ShowErrorCommand extends ViewCommand<RegionView> {
        public final Throwable error;

        /**
         * Because an error shares the state tag, it replaces a queued list or loading command, so
         * a reattached view shows the error and not older data.
         */
        public ShowErrorCommand(Throwable th) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = th;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RegionView regionView) {
            regionView.showError(this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RegionView> {
        public ShowLoadingCommand() {
            // Loading also removes an earlier list from the queue, so setRegions must be called
            // again after showLoading for the data to be replayed.
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RegionView regionView) {
            regionView.showLoading();
        }
    }

    @Override // by.dorrinix.sm.feature.create_filter.region.RegionView
    public void setRegions(List<Region> list, List<Region> list2) {
        ViewCommand setRegionsCommand = new SetRegionsCommand(list, list2);
        // The command is queued before the view check, so the lists survive while no view is
        // attached.
        this.viewCommands.beforeApply(setRegionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RegionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().setRegions(list, list2);
        }
        // afterApply runs only once all attached views have the data; the single-tag strategy
        // keeps the command for later views.
        this.viewCommands.afterApply(setRegionsCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.region.RegionView
    public void showError(Throwable th) {
        ViewCommand showErrorCommand = new ShowErrorCommand(th);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RegionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showError(th);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.region.RegionView
    public void showLoading() {
        ViewCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RegionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }
}
