/*
 * Records the setLoading and setPage calls so that Moxy can replay them, and forwards each call to
 * every attached view. Each call first passes its command to viewCommands.beforeApply, which
 * stores it according to its strategy. The call reaches the views, followed by afterApply, only
 * when at least one view is attached. Both commands use AddToEndSingleTagStrategy under separate
 * tags, so the latest loading value and the latest page are each kept once.
 */
package by.dorrinix.sm.feature.executor_list_filter;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class ExecutorListFilterViewState extends MvpViewState<ExecutorListFilterView> implements ExecutorListFilterView {


    @Override
    public void setLoading(boolean loading) {
        ExecutorListFilterViewState.SetLoadingCommand setLoadingCommand = new ExecutorListFilterViewState.SetLoadingCommand(loading);
        this.viewCommands.beforeApply(setLoadingCommand);
        // With no view attached, the call stops here, but beforeApply has already stored the
        // command, so the view receives it when it attaches.
        if (this.hasNotView()) return;

        for (ExecutorListFilterView view : views) {
            view.setLoading(loading);
        }

        this.viewCommands.afterApply(setLoadingCommand);

    }


    @Override
    public void setPage(int page) {
        ExecutorListFilterViewState.SetPageCommand setPageCommand = new ExecutorListFilterViewState.SetPageCommand(page);
        this.viewCommands.beforeApply(setPageCommand);
        if (this.hasNotView()) return;

        for (ExecutorListFilterView view : views) {
            view.setPage(page);
        }

        this.viewCommands.afterApply(setPageCommand);

    }


    public class SetPageCommand extends ViewCommand<ExecutorListFilterView> {
        /**
         * The page number from setPage, passed unchanged to the view on replay.
         */
        public final int index;

        public SetPageCommand(int index) {
            // This has its own "page" tag, so AddToEndSingleTagStrategy keeps the latest page
            // call alongside the latest loading call, and both are replayed.
            super("page", AddToEndSingleTagStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(ExecutorListFilterView view) {
            view.setPage(index);
        }
    }


    public class SetLoadingCommand extends ViewCommand<ExecutorListFilterView> {
        public final boolean visible;

        public SetLoadingCommand(boolean visible) {
            // Under the "state" tag, a new loading call replaces any stored loading command. For
            // example, true then false replays only false.
            super("state", AddToEndSingleTagStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ExecutorListFilterView view) {
            view.setLoading(visible);
        }
    }

}
