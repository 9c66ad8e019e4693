/*
 * Moxy view state for the offer-tasks screen. Every view method builds a command (hideFooter does
 * so through showFooterContent), records it in the shared command queue, and forwards the call to
 * each attached view. The queue replays stored commands to any view that attaches later. Each
 * command's tag and strategy decide what is kept: the page state under the "state" tag, the footer
 * state under "state_footer", the latest full list, and updates that have not yet been delivered.
 * Appended pages are never kept.
 */
package by.dorrinix.sm.feature.user_offer_tasks;

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OfferTasksViewState extends MvpViewState<OfferTasksView> implements OfferTasksView {

    /**
     * Uses SkipStrategy, so the queue never stores this command. A view that attaches later
     * receives only the list from the latest setData, without the pages appended after it.
     */
    public class AppendDataCommand extends ViewCommand<OfferTasksView> {
        public final List<TaskWithProposal> tasks;

        public AppendDataCommand(List<TaskWithProposal> list) {
            super("appendData", SkipStrategy.class);
            this.tasks = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.appendTasks(this.tasks);
        }
    }

    /**
     * Shares the "state" tag with loading, content, empty and error, so it replaces whichever of
     * those is queued. After showLoading and then hideLoading, a newly attached view receives only
     * hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<OfferTasksView> {
        public HideLoadingCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.hideLoading();
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier SetDataCommand before queuing this one, so at
     * most one full list, with its long, is kept for replay.
     */
    public class SetDataCommand extends ViewCommand<OfferTasksView> {
        public final long offset;
        public final List<TaskWithProposal> tasks;

        public SetDataCommand(List<TaskWithProposal> list, long j) {
            super("setData", AddToEndSingleStrategy.class);
            this.tasks = list;
            this.offset = j;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.setData(this.tasks, this.offset);
        }
    }

    /**
     * Same "state" tag as the other page states. After showLoading, showError(e) and showContent,
     * only this command remains, so a late view sees content and never the error.
     */
    public class ShowContentCommand extends ViewCommand<OfferTasksView> {
        public ShowContentCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.showContent();
        }
    }

    /** The presenter's empty page (TasksListView.showEmpty), under the same "state" tag as content and errors. */
    public class ShowEmptyCommand extends ViewCommand<OfferTasksView> {
        public ShowEmptyCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.showEmpty();
        }
    }

    /**
     * Keeps the Throwable, so a replay hands the same error object to the view that attaches
     * later.
     */
    public class ShowErrorCommand extends ViewCommand<OfferTasksView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable th) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = th;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.showError(this.error);
        }
    }

    /**
     * The footer commands share their own "state_footer" tag. They replace only one another, so a
     * footer state and a page state can both be queued together.
     */
    public class ShowFooterContentCommand extends ViewCommand<OfferTasksView> {
        public ShowFooterContentCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.showFooterContent();
        }
    }

    public class ShowFooterErrorCommand extends ViewCommand<OfferTasksView> {
        public final Throwable error;

        public ShowFooterErrorCommand(Throwable th) {
            super("state_footer", AddToEndSingleTagStrategy.class);
            this.error = th;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.showFooterError(this.error);
        }
    }

    public class ShowFooterLoadingCommand extends ViewCommand<OfferTasksView> {
        public ShowFooterLoadingCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.showFooterLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OfferTasksView> {
        public ShowLoadingCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.showLoading();
        }
    }

    /**
     * OneExecutionStateStrategy keeps this command until it has been delivered and then drops it.
     * An update made while no view is attached is delivered once, to the next view that attaches.
     */
    public class UpdateTaskCommand extends ViewCommand<OfferTasksView> {
        public final TaskWithProposal proposal;

        public UpdateTaskCommand(TaskWithProposal taskWithProposal) {
            super("updateTask", OneExecutionStateStrategy.class);
            this.proposal = taskWithProposal;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(OfferTasksView offerTasksView) {
            offerTasksView.updateTask(this.proposal);
        }
    }

    @Override
    public void appendTasks(List<TaskWithProposal> list) {
        AppendDataCommand appendDataCommand = new AppendDataCommand(list);
        // The command is recorded before the attached views are checked, so a call made while none
        // is attached still reaches a view that attaches later, unless the strategy discards the
        // command.
        this.viewCommands.beforeApply(appendDataCommand);
        // With no view attached, the method returns before afterApply. Any cleanup the strategy
        // does after delivery is therefore skipped, and the recorded command stays as beforeApply
        // left it.
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).appendTasks(list);
        }
        // Runs only after every attached view has received the call. It gives the strategy its
        // chance to act once delivery is done.
        this.viewCommands.afterApply(appendDataCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setData(List<TaskWithProposal> list, long j) {
        SetDataCommand setDataCommand = new SetDataCommand(list, j);
        this.viewCommands.beforeApply(setDataCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).setData(list, j);
        }
        this.viewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).showContent();
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showEmpty() {
        ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand();
        this.viewCommands.beforeApply(showEmptyCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).showEmpty();
        }
        this.viewCommands.afterApply(showEmptyCommand);
    }

    @Override
    public void showError(Throwable th) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(th);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).showError(th);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showFooterContent() {
        ShowFooterContentCommand showFooterContentCommand = new ShowFooterContentCommand();
        this.viewCommands.beforeApply(showFooterContentCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).showFooterContent();
        }
        this.viewCommands.afterApply(showFooterContentCommand);
    }

    @Override
    public void showFooterError(Throwable th) {
        ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand(th);
        this.viewCommands.beforeApply(showFooterErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).showFooterError(th);
        }
        this.viewCommands.afterApply(showFooterErrorCommand);
    }

    @Override
    public void showFooterLoading() {
        ShowFooterLoadingCommand showFooterLoadingCommand = new ShowFooterLoadingCommand();
        this.viewCommands.beforeApply(showFooterLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).showFooterLoading();
        }
        this.viewCommands.afterApply(showFooterLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void updateTask(TaskWithProposal taskWithProposal) {
        UpdateTaskCommand updateTaskCommand = new UpdateTaskCommand(taskWithProposal);
        this.viewCommands.beforeApply(updateTaskCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((OfferTasksView) it.next()).updateTask(taskWithProposal);
        }
        // Here afterApply removes the delivered UpdateTaskCommand, so views that attach later are
        // not given the same update a second time.
        this.viewCommands.afterApply(updateTaskCommand);
    }

    // Hiding the footer is recorded as the footer-content command.
    @Override
    public void hideFooter() {
        // Views never receive hideFooter from this state. They receive showFooterContent, and a
        // later footer loading or footer error command replaces it in the queue.
        showFooterContent();
    }
}
