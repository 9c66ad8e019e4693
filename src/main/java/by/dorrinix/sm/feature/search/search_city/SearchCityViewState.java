/*
 * Moxy view state for SearchCityView that records each call as a command and forwards it to every
 * attached view. Commands fall into two slots by tag. "state" covers the town list, neutral,
 * empty, content and error screens, and "state_footer" covers the footer and its error; each slot
 * keeps only its latest command for replay. Appended pages use the skip strategy and are never
 * stored.
 */
package by.dorrinix.sm.feature.search.search_city;

import by.dorrinix.sm.core.backend.entity.geo.Town;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SearchCityViewState extends MvpViewState<by.dorrinix.sm.feature.search.search_city.SearchCityView> implements by.dorrinix.sm.feature.search.search_city.SearchCityView{

    @Override
    public void showTowns(java.util.List<Town> towns) {
        ShowTownsCommand showTownsCommand = new ShowTownsCommand(towns);
        // The command is queued before the no-view check, so a detached view still receives the
        // latest state when it reattaches.
        viewCommands.beforeApply(showTownsCommand);

        if (hasNotView()) return;

        for(SearchCityView cView : views) {
            cView.showTowns(towns);
        }
        viewCommands.afterApply(showTownsCommand);
    }

    public class ShowTownsCommand extends ViewCommand<SearchCityView> {
        public final java.util.List<Town> towns;

        public ShowTownsCommand(java.util.List<Town> towns) {
            // Tagged "state" with add-to-end-single-tag, so queuing it removes any earlier "state"
            // command; e.g. showState, showTowns(A), showError(e) while detached leaves only the
            // error to replay.
            super("state", AddToEndSingleTagStrategy.class);
            this.towns = towns;
        }

        @Override
        public void apply(SearchCityView view) {
            view.showTowns(towns);
        }
    }

    @Override
    public void showFooterError(Throwable error) {
        ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand(error);
        viewCommands.beforeApply(showFooterErrorCommand);

        if (hasNotView()) return;

        for(SearchCityView cView : views) {
            cView.showFooterError(error);
        }
        viewCommands.afterApply(showFooterErrorCommand);
    }

    public class ShowFooterErrorCommand extends ViewCommand<SearchCityView> {
        public final Throwable error;

        public ShowFooterErrorCommand(Throwable error) {
            // Footer commands use their own "state_footer" tag, so footer changes never evict the
            // main screen state: after showTowns(A), showFooter(), showFooterError(e) the queue
            // replays showTowns(A) then showFooterError(e).
            super("state_footer", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SearchCityView view) {
            view.showFooterError(error);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for(SearchCityView cView : views) {
            cView.showError(error);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<SearchCityView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SearchCityView view) {
            view.showError(error);
        }
    }

    @Override
    public void showState() {
        ShowStateCommand showStateCommand = new ShowStateCommand();
        viewCommands.beforeApply(showStateCommand);

        if (hasNotView()) return;

        for(SearchCityView cView : views) {
            cView.showState();
        }
        viewCommands.afterApply(showStateCommand);
    }

    public class ShowStateCommand extends ViewCommand<SearchCityView> {
        public ShowStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SearchCityView view) {
            view.showState();
        }
    }

    @Override
    public void appendTowns(java.util.List<Town> towns) {
        AppendTownsCommand appendTownsCommand = new AppendTownsCommand(towns);
        viewCommands.beforeApply(appendTownsCommand);

        // With the skip strategy beforeApply stores nothing, so if no view is attached the
        // appended page reaches no view at all, either now or on reattach.
        if (hasNotView()) return;

        for(SearchCityView cView : views) {
            cView.appendTowns(towns);
        }
        viewCommands.afterApply(appendTownsCommand);
    }

    public class AppendTownsCommand extends ViewCommand<SearchCityView> {
        public final java.util.List<Town> towns;

        public AppendTownsCommand(java.util.List<Town> towns) {
            // Appended pages are never replayed; a reattached view gets only the queued "state"
            // command, such as the showTowns list without any later appends.
            super("appendData", SkipStrategy.class);
            this.towns = towns;
        }

        @Override
        public void apply(SearchCityView view) {
            view.appendTowns(towns);
        }
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        viewCommands.beforeApply(showEmptyStateCommand);

        if (hasNotView()) return;

        for(SearchCityView cView : views) {
            cView.showEmptyState();
        }
        viewCommands.afterApply(showEmptyStateCommand);
    }

    public class ShowEmptyStateCommand extends ViewCommand<SearchCityView> {
        public ShowEmptyStateCommand() {
            // The empty state shares the "state" tag, so it replaces a queued town list or error
            // instead of stacking on top of it.
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SearchCityView view) {
            view.showEmptyState();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for(SearchCityView cView : views) {
            cView.showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }

    public class ShowContentCommand extends ViewCommand<SearchCityView> {
        public ShowContentCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SearchCityView view) {
            view.showContent();
        }
    }

    @Override
    public void showFooter() {
        ShowFooterCommand showFooterCommand = new ShowFooterCommand();
        viewCommands.beforeApply(showFooterCommand);

        if (hasNotView()) return;

        for(SearchCityView cView : views) {
            cView.showFooter();
        }
        // For add-to-end-single-tag, afterApply keeps the command queued, so it is replayed on
        // every later attach.
        viewCommands.afterApply(showFooterCommand);
    }

    public class ShowFooterCommand extends ViewCommand<SearchCityView> {
        public ShowFooterCommand() {
            // Calling showFooter after showFooterError removes the queued footer error, so a
            // reattached view sees the plain footer.
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SearchCityView view) {
            view.showFooter();
        }
    }
}
