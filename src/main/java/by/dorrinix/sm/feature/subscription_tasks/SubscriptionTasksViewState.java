/*
 * Stands between a presenter and its views as a Moxy view state. Each view call is wrapped in a
 * ViewCommand, recorded in viewCommands according to the command's strategy, forwarded to every
 * attached view, and then reported as applied. Commands still recorded are replayed to views that
 * attach later, so tags and strategies decide what a recreated screen sees: one current main
 * state, one current footer state, the last data set and any pending one-shot calls. Appended
 * pages and filter info are not kept.
 */
package by.dorrinix.sm.feature.subscription_tasks;

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter;
import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;
import by.dorrinix.sm.core.cache.CategoryWithSections;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SubscriptionTasksViewState extends MvpViewState<SubscriptionTasksView> implements SubscriptionTasksView {

    /**
     * Filter info uses SkipStrategy, so it reaches only views attached now and is lost for a view
     * that attaches later.
     */
    @Override
    public void showFilterInfo(final ArrayList<CategoryWithSections> categories, final List<Region> regions, final int filterCount) {

        ShowFilterInfoCommand showFilterInfoCommand = new ShowFilterInfoCommand(categories, regions, filterCount);
        // Recording comes before the view check so that, with no view attached, the strategy can
        // still keep the command for replay.
        viewCommands.beforeApply(showFilterInfoCommand);

        // With no attached view this returns before afterApply, so nothing is marked as executed.
        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.showFilterInfo(categories, regions, filterCount);
        }

        // afterApply runs only after delivery; for one-shot strategies this is where the command
        // leaves the queue.
        viewCommands.afterApply(showFilterInfoCommand);
    }

    /**
     * One-shot: if no view is attached, the update waits in the queue, is delivered once to the
     * next view, and is then dropped.
     */
    @Override
    public void updateTask(final TaskWithProposal task) {

        UpdateTaskCommand updateTaskCommand = new UpdateTaskCommand(task);
        viewCommands.beforeApply(updateTaskCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.updateTask(task);
        }

        viewCommands.afterApply(updateTaskCommand);
    }

    /**
     * Shares the "state" tag with loading, content and empty, so an error replaces whichever of
     * them was recorded; a reattached view sees only the error.
     */
    @Override
    public void showStateError(final Throwable throwable) {

        ShowStateErrorCommand showStateErrorCommand = new ShowStateErrorCommand(throwable);
        viewCommands.beforeApply(showStateErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.showStateError(throwable);
        }

        viewCommands.afterApply(showStateErrorCommand);
    }

    /**
     * Example: showLoading followed by showContent leaves only ShowContentCommand under "state",
     * so a view recreated afterwards is shown content, not loading.
     */
    @Override
    public void showLoading() {

        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * A snack error raised while no view is attached stays queued and is shown once by the next
     * view, not on every reattach.
     */
    @Override
    public void showSnackError(final Throwable throwable) {

        ShowSnackErrorCommand showSnackErrorCommand = new ShowSnackErrorCommand(throwable);
        viewCommands.beforeApply(showSnackErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.showSnackError(throwable);
        }

        viewCommands.afterApply(showSnackErrorCommand);
    }

    /**
     * Footer calls share the "state_footer" tag, which is separate from the main "state" tag, so
     * footer and page state are kept independently, one of each.
     */
    @Override
    public void showFooterLoading() {

        ShowFooterLoadingCommand showFooterLoadingCommand = new ShowFooterLoadingCommand();
        viewCommands.beforeApply(showFooterLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.showFooterLoading();
        }

        viewCommands.afterApply(showFooterLoadingCommand);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest SetDataCommand, so a reattached view gets the
     * latest full list with its limit, offset and filter, but not the pages added later by
     * appendData.
     */
    @Override
    public void setData(final List<TaskWithProposal> tasks, final long limit, final long offset, final TaskFilter filter) {

        SetDataCommand setDataCommand = new SetDataCommand(tasks, limit, offset, filter);
        viewCommands.beforeApply(setDataCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.setData(tasks, limit, offset, filter);
        }

        viewCommands.afterApply(setDataCommand);
    }

    /**
     * Replaces any recorded footer loading or footer error.
     */
    @Override
    public void hideFooter() {

        HideFooterCommand hideFooterCommand = new HideFooterCommand();
        viewCommands.beforeApply(hideFooterCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.hideFooter();
        }

        viewCommands.afterApply(hideFooterCommand);
    }

    /**
     * A footer error replaces footer loading or a hidden footer under the shared tag.
     */
    @Override
    public void showFooterError(final Throwable throwable) {

        ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand(throwable);
        viewCommands.beforeApply(showFooterErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.showFooterError(throwable);
        }

        viewCommands.afterApply(showFooterErrorCommand);
    }

    /**
     * One-shot like the snack error: a progress toggle sent while no view is attached is delivered
     * once to the next view.
     */
    @Override
    public void showToolbarProgress(final boolean visible) {

        ShowToolbarProgressCommand showToolbarProgressCommand = new ShowToolbarProgressCommand(visible);
        viewCommands.beforeApply(showToolbarProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.showToolbarProgress(visible);
        }

        viewCommands.afterApply(showToolbarProgressCommand);
    }

    /**
     * Replaces a recorded loading, empty or error state under the "state" tag.
     */
    @Override
    public void showContent() {

        SubscriptionTasksViewState.ShowContentCommand showContentCommand = new SubscriptionTasksViewState.ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * Appended pages use SkipStrategy and are never replayed; after reattaching, only the last
     * setData list is restored.
     */
    @Override
    public void appendData(final List<TaskWithProposal> tasks) {

        SubscriptionTasksViewState.AppendDataCommand appendDataCommand = new SubscriptionTasksViewState.AppendDataCommand(tasks);
        viewCommands.beforeApply(appendDataCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.appendData(tasks);
        }

        viewCommands.afterApply(appendDataCommand);
    }

    /**
     * Empty is a main state too, so it replaces content, loading or error, and each of those
     * replaces it.
     */
    @Override
    public void showEmpty() {

        SubscriptionTasksViewState.ShowEmptyCommand showEmptyCommand = new SubscriptionTasksViewState.ShowEmptyCommand();
        viewCommands.beforeApply(showEmptyCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionTasksView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(showEmptyCommand);
    }

    /**
     * Holds the page for delivery; its SkipStrategy keeps it out of the replay queue.
     */
    public class AppendDataCommand extends ViewCommand<SubscriptionTasksView> {

        public final List<TaskWithProposal> tasks;

        public AppendDataCommand(List<TaskWithProposal> tasks) {
            super("appendData", SkipStrategy.class);
            this.tasks = tasks;
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.appendData(tasks);
        }
    }

    /**
     * Each command's first constructor argument is its tag; the three footer commands share
     * "state_footer".
     */
    public class HideFooterCommand extends ViewCommand<SubscriptionTasksView> {
        public HideFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.hideFooter();
        }
    }

    /**
     * Main screen state, with the same "state" tag as the loading, empty and error commands.
     */
    public class ShowContentCommand extends ViewCommand<SubscriptionTasksView> {

        public ShowContentCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.showContent();
        }
    }

    public class ShowEmptyCommand extends ViewCommand<SubscriptionTasksView> {

        public ShowEmptyCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.showEmpty();
        }
    }

    /**
     * Keeps the categories, regions and count by reference for delivery; the command is not stored
     * for replay.
     */
    public class ShowFilterInfoCommand extends ViewCommand<SubscriptionTasksView> {
        public final ArrayList<CategoryWithSections> categories;
        public final List<Region> regions;
        public final int filterCount;

        public ShowFilterInfoCommand(ArrayList<CategoryWithSections> categories, List<Region> regions, int filterCount) {
            super("showFilterInfo", SkipStrategy.class);
            this.categories = categories;
            this.regions = regions;
            this.filterCount = filterCount;
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.showFilterInfo(categories, regions, filterCount);
        }
    }

    /**
     * The newest instance replaces any earlier SetDataCommand in the queue, whatever its
     * arguments.
     */
    public class SetDataCommand extends ViewCommand<SubscriptionTasksView> {

        public final List<TaskWithProposal> tasks;
        /**
         * from receives the limit and to the offset, as passed to setData; e.g. setData(tasks, 20,
         * 40, filter) stores from = 20 and to = 40 and replays setData(tasks, 20, 40, filter).
         */
        public final long from;
        public final long to;
        public final TaskFilter filter;

        public SetDataCommand(List<TaskWithProposal> tasks, long from, long to, TaskFilter filter) {
            super("setData", AddToEndSingleStrategy.class);
            this.tasks = tasks;
            this.from = from;
            this.to = to;
            this.filter = filter;
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.setData(tasks, from, to, filter);
        }
    }

    public class ShowFooterErrorCommand extends ViewCommand<SubscriptionTasksView> {

        public final Throwable error;

        public ShowFooterErrorCommand(Throwable error) {
            super("state_footer", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.showFooterError(error);
        }
    }

    public class ShowFooterLoadingCommand extends ViewCommand<SubscriptionTasksView> {
        public ShowFooterLoadingCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.showFooterLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SubscriptionTasksView> {
        public ShowLoadingCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.showLoading();
        }
    }

    /**
     * OneExecutionStateStrategy: the command stays queued until its first apply and is then
     * removed, so a rotation does not show the snack again.
     */
    public class ShowSnackErrorCommand extends ViewCommand<SubscriptionTasksView> {

        public final Throwable error;

        public ShowSnackErrorCommand(Throwable error) {
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.showSnackError(error);
        }
    }

    /**
     * Carries the throwable so that a view attaching later can still render the error state.
     */
    public class ShowStateErrorCommand extends ViewCommand<SubscriptionTasksView> {

        public final Throwable error;

        public ShowStateErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.showStateError(error);
        }
    }

    /**
     * Carries the visibility to apply once; after that the command is gone from the queue.
     */
    public class ShowToolbarProgressCommand extends ViewCommand<SubscriptionTasksView> {

        public final boolean visible;

        public ShowToolbarProgressCommand(boolean visible) {
            super("showToolbarProgress", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.showToolbarProgress(visible);
        }
    }

    /**
     * Carries the single changed task; it is delivered once and then removed from the queue.
     */
    public class UpdateTaskCommand extends ViewCommand<SubscriptionTasksView> {

        public final TaskWithProposal task;

        public UpdateTaskCommand(TaskWithProposal task) {
            super("updateTask", OneExecutionStateStrategy.class);
            this.task = task;
        }

        @Override
        public void apply(SubscriptionTasksView view) {
            view.updateTask(task);
        }
    }
}
