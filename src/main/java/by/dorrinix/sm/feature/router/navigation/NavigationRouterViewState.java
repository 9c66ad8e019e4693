/*
 * Moxy view state that sits between the presenter and any attached NavigationRouterView. Each
 * interface method wraps its call in a command, hands it to the command queue, then forwards it to
 * every attached view. The queue uses each command's strategy to decide what is replayed when a
 * view attaches later. Data, error and neutral state share the "state" tag, while opening the
 * browser and closing the screen have their own tags and run once.
 */
package by.dorrinix.sm.feature.router.navigation;

import routing.UrlMethodMapping;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NavigationRouterViewState extends MvpViewState<NavigationRouterView> implements NavigationRouterView{

    @Override
    public void showData(UrlMethodMapping data) {
        ShowDataCommand showDataCommand = new ShowDataCommand(data);
        // beforeApply must run before the no-view check, so a call made while no view is attached
        // is still queued and replayed on attach instead of being dropped.
        viewCommands.beforeApply(showDataCommand);

        if (hasNotView()) return;

        for(NavigationRouterView cView : views) {
            cView.showData(data);
        }
        // afterApply lets the strategy act after delivery; for the one-execution strategy it
        // removes the command, so it is not shown again on reattach.
        viewCommands.afterApply(showDataCommand);
    }

    public class ShowDataCommand extends ViewCommand<NavigationRouterView> {
        public final UrlMethodMapping data;

        public ShowDataCommand(UrlMethodMapping data) {
            // Shares the "state" tag with error and neutral state, so queuing either of those
            // later removes a still-pending data command; e.g. showData then showError with no
            // view attached leaves only the error to replay.
            super("state", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(NavigationRouterView view) {
            view.showData(data);
        }
    }

    @Override
    public void showState() {
        ShowStateCommand showStateCommand = new ShowStateCommand();
        viewCommands.beforeApply(showStateCommand);

        if (hasNotView()) return;

        for(NavigationRouterView cView : views) {
            cView.showState();
        }
        viewCommands.afterApply(showStateCommand);
    }

    public class ShowStateCommand extends ViewCommand<NavigationRouterView> {
        public ShowStateCommand() {
            // Add-to-end-single-tag first drops any queued command tagged "state", so only the
            // newest of data, error or state survives a detached period.
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NavigationRouterView view) {
            view.showState();
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for(NavigationRouterView cView : views) {
            cView.showError(error);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<NavigationRouterView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NavigationRouterView view) {
            view.showError(error);
        }
    }

    @Override
    public void openUrlInBrowser() {
        OpenUrlInBrowserCommand openUrlInBrowserCommand = new OpenUrlInBrowserCommand();
        viewCommands.beforeApply(openUrlInBrowserCommand);

        if (hasNotView()) return;

        for(NavigationRouterView cView : views) {
            cView.openUrlInBrowser();
        }
        viewCommands.afterApply(openUrlInBrowserCommand);
    }

    public class OpenUrlInBrowserCommand extends ViewCommand<NavigationRouterView> {
        public OpenUrlInBrowserCommand() {
            // Runs once: if no view is attached it waits, fires on the next attach, and is then
            // removed.
            super("openUrlInBrowser", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NavigationRouterView view) {
            view.openUrlInBrowser();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) return;

        for(NavigationRouterView cView : views) {
            cView.closeScreen();
        }
        viewCommands.afterApply(closeScreenCommand);
    }

    public class CloseScreenCommand extends ViewCommand<NavigationRouterView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NavigationRouterView view) {
            view.closeScreen();
        }
    }
}
