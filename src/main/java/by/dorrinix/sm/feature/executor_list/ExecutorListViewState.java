/*
 * Moxy view state for the executor list screen. Every call becomes a command that is queued by its
 * strategy and forwarded to attached views, and stored commands are replayed when a view attaches.
 * Tags split the stored state into groups. "BURGER_STATE" holds the burger, "state" holds the main
 * screen state (error, content, empty, loading), and "state_footer" holds the paging footer; in
 * each group only the newest command is kept. setData and changeFab keep their own latest value.
 * appendData is never stored. showImages, startProfile and showOfferTask are delivered exactly
 * once.
 */
package by.dorrinix.sm.feature.executor_list;

import android.net.Uri;

import by.dorrinix.sm.core.backend.entity.services.executor.ExecutorProfile;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Each method builds a command, lets its strategy update the queue, and stops if no view is
 * attached. Otherwise it delivers the call to every view and then calls afterApply.
 */
public class ExecutorListViewState extends MvpViewState<ExecutorListView> implements ExecutorListView {
    public class ShowBurgerCommand extends ViewCommand<ExecutorListView> {
        public ShowBurgerCommand() {
            // Shares "BURGER_STATE" with HideBurgerCommand, so the queue keeps only the last of
            // showBurger and hideBurger. For example, showBurger followed by hideBurger replays
            // just hideBurger.
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(ExecutorListView view) {
            view.showBurger();
        }
    }

    @Override public void showBurger() {
        ShowBurgerCommand showBurgerCommand = new ShowBurgerCommand();
        // Queued before the view check, so a burger change made while no view is attached is still
        // applied when one attaches.
        viewCommands.beforeApply(showBurgerCommand);

        if (hasNotView())
            return;

        for (ExecutorListView baseBurgerView : views) {
            baseBurgerView.showBurger();
        }

        viewCommands.afterApply(showBurgerCommand);
    }

    public class ShowListErrorCommand extends ViewCommand<ExecutorListView> {
        public final Throwable throwable;

        public ShowListErrorCommand(Throwable throwable) {
            // The "state" tag is shared with showState, showEmptyState and setLoading. The newest
            // of these four replaces the others, so the screen restores exactly one main state.
            super("state", AddToEndSingleTagStrategy.class);
            this.throwable = throwable;
        }

        @Override public void apply(ExecutorListView view) {
            view.showError(throwable);
        }
    }

    @Override public void showError(Throwable throwable) {
        ShowListErrorCommand showErrorCommand = new ShowListErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView())
            return;

        for (ExecutorListView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowListStateCommand extends ViewCommand<ExecutorListView> {
        public ShowListStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(ExecutorListView view) {
            view.showState();
        }
    }

    @Override public void showState() {
        ShowListStateCommand showListStateCommand = new ShowListStateCommand();
        viewCommands.beforeApply(showListStateCommand);

        if (hasNotView())
            return;

        for (ExecutorListView view : views) {
            view.showState();
        }

        viewCommands.afterApply(showListStateCommand);
    }

    public class ShowFooterErrorCommand extends ViewCommand<ExecutorListView> {
        public final Throwable throwable;

        public ShowFooterErrorCommand(Throwable throwable) {
            // Footer commands use their own "state_footer" tag, so footer state is tracked apart
            // from the main state. For example, showFooter followed by showFooterError(e) keeps
            // only the error.
            super("state_footer", AddToEndSingleTagStrategy.class);
            this.throwable = throwable;
        }

        @Override public void apply(ExecutorListView view) {
            view.showFooterError(throwable);
        }
    }

    public class HideFooterCommand extends ViewCommand<ExecutorListView> {
        public HideFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(ExecutorListView view) {
            view.hideFooter();
        }
    }

    public class ShowFooterCommand extends ViewCommand<ExecutorListView> {
        public ShowFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(ExecutorListView view) {
            view.showFooter();
        }
    }

    @Override public void showFooter() {
        ShowFooterCommand showFooterCommand = new ShowFooterCommand();
        viewCommands.beforeApply(showFooterCommand);
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.showFooter();
        viewCommands.afterApply(showFooterCommand);
    }

    @Override public void hideFooter() {
        HideFooterCommand hideFooterCommand = new HideFooterCommand();
        viewCommands.beforeApply(hideFooterCommand);
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.hideFooter();
        viewCommands.afterApply(hideFooterCommand);
    }

    @Override public void showFooterError(Throwable throwable) {
        ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand(throwable);
        viewCommands.beforeApply(showFooterErrorCommand);
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.showFooterError(throwable);
        viewCommands.afterApply(showFooterErrorCommand);
    }

    public class AppendDataCommand extends ViewCommand<ExecutorListView> {
        public final List<ExecutorProfile> executors;

        public AppendDataCommand(List<ExecutorProfile> executors) {
            // SkipStrategy: appended pages reach only the views attached now and are never stored.
            // A view that attaches later gets only the list from the stored setData command,
            // without these pages.
            super("appendData", SkipStrategy.class);
            this.executors = executors;
        }

        @Override public void apply(ExecutorListView view) {
            view.appendData(executors);
        }
    }

    @Override public void appendData(List<ExecutorProfile> executors) {
        AppendDataCommand appendDataCommand = new AppendDataCommand(executors);
        viewCommands.beforeApply(appendDataCommand);
        // Nothing was queued for this command, so returning here means no view ever receives this
        // page.
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.appendData(executors);
        viewCommands.afterApply(appendDataCommand);
    }

    public class ShowEmptyStateCommand extends ViewCommand<ExecutorListView> {
        public ShowEmptyStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(ExecutorListView view) {
            view.showEmptyState();
        }
    }

    @Override public void showEmptyState() {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        viewCommands.beforeApply(showEmptyStateCommand);
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.showEmptyState();
        viewCommands.afterApply(showEmptyStateCommand);
    }

    public class SetDataCommand extends ViewCommand<ExecutorListView> {
        public final List<ExecutorProfile> executors;
        public final Integer count;
        public final Profile profile;

        public SetDataCommand(List<ExecutorProfile> executors, Integer count, Profile profile) {
            // Tagged by method name with AddToEndSingleStrategy, so each setData replaces the
            // previous one in the queue. It is separate from the "state" tag, so both the data and
            // the current state are replayed.
            super("setData", AddToEndSingleStrategy.class);
            this.executors = executors;
            this.count = count;
            this.profile = profile;
        }

        @Override public void apply(ExecutorListView view) {
            view.setData(executors, count, profile);
        }
    }

    @Override public void setData(List<ExecutorProfile> executors, Integer count, Profile profile) {
        SetDataCommand setDataCommand = new SetDataCommand(executors, count, profile);
        viewCommands.beforeApply(setDataCommand);
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.setData(executors, count, profile);
        viewCommands.afterApply(setDataCommand);
    }

    public class ShowImagesCommand extends ViewCommand<ExecutorListView> {
        public final ArrayList<Uri> uris;
        public final int index;

        public ShowImagesCommand(ArrayList<Uri> uris, int index) {
            // OneExecutionStateStrategy keeps the command until a view has received it once;
            // afterApply then removes it. Opening the gallery is therefore not repeated on later
            // reattaches.
            super("showImages", OneExecutionStateStrategy.class);
            this.uris = uris;
            this.index = index;
        }

        @Override public void apply(ExecutorListView view) {
            view.showImages(uris, index);
        }
    }

    @Override public void showImages(ArrayList<Uri> uris, int index) {
        ShowImagesCommand showImagesCommand = new ShowImagesCommand(uris, index);
        viewCommands.beforeApply(showImagesCommand);
        // If no view is attached, the queued command runs on the next attach and is then removed.
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.showImages(uris, index);
        viewCommands.afterApply(showImagesCommand);
    }

    public class StartProfileCommand extends ViewCommand<ExecutorListView> {
        public final boolean allowOrders;
        public final long profileId;

        public StartProfileCommand(boolean allowOrders, long profileId) {
            // Same one-shot rule: a startProfile issued while no view is attached runs when one
            // attaches, exactly once.
            super("startProfile", OneExecutionStateStrategy.class);
            this.allowOrders = allowOrders;
            this.profileId = profileId;
        }

        @Override public void apply(ExecutorListView view) {
            view.startProfile(allowOrders, profileId);
        }
    }

    @Override public void startProfile(boolean allowOrders, long profileId) {
        StartProfileCommand startProfileCommand = new StartProfileCommand(allowOrders, profileId);
        viewCommands.beforeApply(startProfileCommand);
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.startProfile(allowOrders, profileId);
        viewCommands.afterApply(startProfileCommand);
    }

    public class HideBurgerCommand extends ViewCommand<ExecutorListView> {
        public HideBurgerCommand() {
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(ExecutorListView view) {
            view.hideBurger();
        }
    }

    @Override public void hideBurger() {
        HideBurgerCommand hideBurgerCommand = new HideBurgerCommand();
        viewCommands.beforeApply(hideBurgerCommand);

        if (hasNotView())
            return;

        for (ExecutorListView baseBurgerView : views) {
            baseBurgerView.hideBurger();
        }

        viewCommands.afterApply(hideBurgerCommand);
    }

    public class SetLoadingCommand extends ViewCommand<ExecutorListView> {
        public final boolean isLoading;

        public SetLoadingCommand(boolean isLoading) {
            // setLoading shares the "state" tag. setLoading(true) followed by showError(e) leaves
            // only the error queued, and a later showState likewise evicts the loading flag.
            super("state", AddToEndSingleTagStrategy.class);
            this.isLoading = isLoading;
        }

        @Override public void apply(ExecutorListView view) {
            view.setLoading(isLoading);
        }
    }

    @Override public void setLoading(boolean isLoading) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(isLoading);
        viewCommands.beforeApply(setLoadingCommand);
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.setLoading(isLoading);
        viewCommands.afterApply(setLoadingCommand);
    }

    public class ChangeFabCommand extends ViewCommand<ExecutorListView> {
        public final boolean isShow;

        public ChangeFabCommand(boolean isShow) {
            // Only the latest value is kept. For example, changeFab(true) followed by
            // changeFab(false) replays only false.
            super("changeFab", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override public void apply(ExecutorListView view) {
            view.changeFab(isShow);
        }
    }

    @Override public void changeFab(boolean isShow) {
        ChangeFabCommand changeFabCommand = new ChangeFabCommand(isShow);
        viewCommands.beforeApply(changeFabCommand);
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.changeFab(isShow);
        viewCommands.afterApply(changeFabCommand);
    }

    public class ShowOfferTaskCommand extends ViewCommand<ExecutorListView> {
        public final long orderId;
        public final ArrayList<Integer> baseCategories;

        public ShowOfferTaskCommand(long orderId, ArrayList<Integer> baseCategories) {
            // One-shot like showImages. The orderId and category list stay in the command until it
            // is delivered.
            super("showOfferTask", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.baseCategories = baseCategories;
        }

        @Override public void apply(ExecutorListView view) {
            view.showOfferTask(orderId, baseCategories);
        }
    }

    @Override public void showOfferTask(long orderId, ArrayList<Integer> baseCategories) {
        ShowOfferTaskCommand showOfferTaskCommand = new ShowOfferTaskCommand(orderId, baseCategories);
        viewCommands.beforeApply(showOfferTaskCommand);
        if (hasNotView())
            return;
        for (ExecutorListView view : views)
            view.showOfferTask(orderId, baseCategories);
        viewCommands.afterApply(showOfferTaskCommand);
    }
}
