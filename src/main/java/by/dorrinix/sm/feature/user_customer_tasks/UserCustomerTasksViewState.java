/*
 * Moxy view state for the customer tasks screen, sitting between the presenter and the real view.
 * Each method wraps its arguments in a ViewCommand, lets viewCommands update the replay queue by
 * that command's strategy, forwards the call to every attached view, and then calls afterApply.
 * The queue is what a view sees when it attaches or is recreated. So the strategy and tag chosen
 * in each command's constructor decide what survives: the latest of each tagged state, the latest
 * task list, or nothing for one-shot and skipped calls.
 */
package by.dorrinix.sm.feature.user_customer_tasks;

import by.dorrinix.sm.core.backend.entity.services.task.Task;
import by.dorrinix.sm.core.backend.entity.services.task.Unread;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class UserCustomerTasksViewState extends MvpViewState<UserCustomerTasksView>
        implements UserCustomerTasksView {

    @Override
    public void appendTasks(List<Task> tasks) {
        AppendTasksCommand command = new AppendTasksCommand(tasks);
        // beforeApply runs first even with no view attached, so the strategy decides what is
        // stored regardless of whether anyone receives the call.
        viewCommands.beforeApply(command);

        // Stops before afterApply when detached; anything beforeApply queued waits for the next
        // attach, where Moxy replays it.
        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.appendTasks(tasks);
        }

        // afterApply lets the strategy act after delivery; one-shot commands are removed from the
        // queue here.
        viewCommands.afterApply(command);
    }

    @Override
    public void updateTask(Task task, Unread unread) {
        // If no view is attached the update waits in the queue, is delivered on the next attach,
        // and then drops out.
        UpdateTaskCommand command = new UpdateTaskCommand(task, unread);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.updateTask(task, unread);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCreateTask() {
        // One-shot navigation, delivered to current views or the next attached one and never
        // replayed after that.
        ShowCreateTaskCommand command = new ShowCreateTaskCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.showCreateTask();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBurger() {
        // Shares BURGER_STATE with hideBurger, so the queue holds only whichever burger call came
        // last.
        ShowBurgerCommand command = new ShowBurgerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.showBurger();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Same "state" tag as showError, hideLoading and hideError, so queuing this removes
        // whichever of them was stored before.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {
        // Example: showLoading then showError while detached leaves only the error queued, so the
        // reattached view replays showError alone.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearTasksList() {
        // One-shot and under its own tag, it leaves a queued SetTasksCommand in place, so a later
        // attach still replays the last set list.
        ClearTasksListCommand command = new ClearTasksListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.clearTasksList();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Replaces a queued showLoading or showError, so a reattached view then receives only
        // hideLoading.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackError(Throwable error) {
        // A snackbar error raised while no view is attached is lost rather than shown late.
        ShowSnackErrorCommand command = new ShowSnackErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.showSnackError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideFooter() {
        // Footer calls use their own "state_footer" tag, so they never displace the main loading
        // or error state.
        HideFooterCommand command = new HideFooterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.hideFooter();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFooter() {
        ShowFooterCommand command = new ShowFooterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.showFooter();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterError(Throwable error) {
        // Example: showFooter then showFooterError leaves only the footer error queued for replay.
        ShowFooterErrorCommand command = new ShowFooterErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.showFooterError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideError() {
        // Also in the "state" group, so it replaces a queued error and any queued loading
        // indicator.
        HideErrorCommand command = new HideErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.hideError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTasks(List<Task> tasks) {
        // Each new list replaces the previous SetTasksCommand in the queue, so a recreated view
        // gets only the latest full list.
        SetTasksCommand command = new SetTasksCommand(tasks);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.setTasks(tasks);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideBurger() {
        // Its command class is HideBurgerMenuCommand; the shared BURGER_STATE tag makes it replace
        // a queued showBurger.
        HideBurgerMenuCommand command = new HideBurgerMenuCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.hideBurger();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startCreateTask() {
        // One-shot, so rotating or reattaching does not start task creation a second time.
        StartCreateTaskCommand command = new StartCreateTaskCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.startCreateTask();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLogin() {
        // One-shot like the other navigation calls, so a login screen opened once is not reopened
        // on reattach.
        ShowLoginCommand command = new ShowLoginCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UserCustomerTasksView view : views) {
            view.showLogin();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Part of the "state" group; the tag string must match the other three for them to replace
     * each other.
     */
    public class HideLoadingCommand extends ViewCommand<UserCustomerTasksView> {

        public HideLoadingCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the error so the same Throwable can be replayed to a view that attaches later.
     */
    public class ShowErrorCommand extends ViewCommand<UserCustomerTasksView> {

        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.showError(error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UserCustomerTasksView> {

        public ShowLoadingCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.showLoading();
        }
    }

    public class HideErrorCommand extends ViewCommand<UserCustomerTasksView> {

        public HideErrorCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.hideError();
        }
    }

    /**
     * Holds the footer error for replay under the "state_footer" tag.
     */
    public class ShowFooterErrorCommand extends ViewCommand<UserCustomerTasksView> {

        public final Throwable error;

        public ShowFooterErrorCommand(Throwable error) {
            super("state_footer", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.showFooterError(error);
        }
    }

    public class ShowFooterCommand extends ViewCommand<UserCustomerTasksView> {

        public ShowFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.showFooter();
        }
    }

    /**
     * One of three "state_footer" commands, along with showFooter and showFooterError.
     */
    public class HideFooterCommand extends ViewCommand<UserCustomerTasksView> {

        public HideFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.hideFooter();
        }
    }

    /**
     * AddToEndSingleStrategy matches queued commands by class, not tag, so any earlier
     * SetTasksCommand is dropped.
     */
    public class SetTasksCommand extends ViewCommand<UserCustomerTasksView> {

        public final List<Task> tasks;

        public SetTasksCommand(List<Task> tasks) {
            super("setData", AddToEndSingleStrategy.class);
            this.tasks = tasks;
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.setTasks(tasks);
        }
    }

    /**
     * Carries both the task and its unread data so they are applied together.
     */
    public class UpdateTaskCommand extends ViewCommand<UserCustomerTasksView> {

        public final Task task;

        public final Unread unread;

        public UpdateTaskCommand(Task task, Unread unread) {
            super("updateTask", OneExecutionStateStrategy.class);
            this.task = task;
            this.unread = unread;
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.updateTask(task, unread);
        }
    }

    /**
     * Never stored, so an appended page is not replayed and a reattached view relies on the last
     * setTasks list.
     */
    public class AppendTasksCommand extends ViewCommand<UserCustomerTasksView> {

        public final List<Task> tasks;

        public AppendTasksCommand(List<Task> tasks) {
            super("appendTasks", SkipStrategy.class);
            this.tasks = tasks;
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.appendTasks(tasks);
        }
    }

    public class ShowSnackErrorCommand extends ViewCommand<UserCustomerTasksView> {

        public final Throwable error;

        public ShowSnackErrorCommand(Throwable error) {
            super("showSnackError", SkipStrategy.class);
            this.error = error;
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.showSnackError(error);
        }
    }

    /**
     * OneExecutionStateStrategy adds the command in beforeApply and removes it in afterApply, so
     * it survives only while no view has received it.
     */
    public class StartCreateTaskCommand extends ViewCommand<UserCustomerTasksView> {

        public StartCreateTaskCommand() {
            super("startCreateTask", OneExecutionStateStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.startCreateTask();
        }
    }

    public class ShowLoginCommand extends ViewCommand<UserCustomerTasksView> {

        public ShowLoginCommand() {
            super("showLogin", OneExecutionStateStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.showLogin();
        }
    }

    public class ShowCreateTaskCommand extends ViewCommand<UserCustomerTasksView> {

        public ShowCreateTaskCommand() {
            super("showCreateTask", OneExecutionStateStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.showCreateTask();
        }
    }

    public class ClearTasksListCommand extends ViewCommand<UserCustomerTasksView> {

        public ClearTasksListCommand() {
            super("clearTasksList", OneExecutionStateStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.clearTasksList();
        }
    }

    /**
     * Same BURGER_STATE tag as ShowBurgerCommand, and kept identical so the two replace each
     * other.
     */
    public class HideBurgerMenuCommand extends ViewCommand<UserCustomerTasksView> {

        public HideBurgerMenuCommand() {
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.hideBurger();
        }
    }

    public class ShowBurgerCommand extends ViewCommand<UserCustomerTasksView> {

        public ShowBurgerCommand() {
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(UserCustomerTasksView view) {
            view.showBurger();
        }
    }
}
