/*
 * Records each proposals view call as a Moxy command in the shared viewCommands queue and forwards
 * it to every attached view, so a view that attaches later is rebuilt by replaying what is left in
 * the queue. Each public method builds its command, lets the command's strategy edit the queue in
 * beforeApply, returns early if no view is attached, calls every attached view, then runs
 * afterApply. Tags and strategies split the screen into separate replay slots: main state, footer
 * state, data, refresh indicator and one-shot events.
 */
package by.dorrinix.sm.feature.proposals;

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ProposalsViewState extends MvpViewState<by.dorrinix.sm.feature.proposals.ProposalsView> implements by.dorrinix.sm.feature.proposals.ProposalsView {
    @Override
    public void hideRefreshProgress() {
        // AddToEndSingleStrategy keeps only the newest hide command; no other command here removes
        // it, so it is replayed on every later attach.
        HideRefreshProgressCommand command = new HideRefreshProgressCommand();
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-execution command stays queued until the next
        // view attaches and applies it once.
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.hideRefreshProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {
        // Tagged "state", so queueing the error drops any queued progress, empty-state or content
        // command, and replay shows only the error.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Shares the "state" tag; for example, showError followed by showProgress leaves only the
        // progress command queued.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackError(Throwable error) {
        // OneExecutionStateStrategy: the snackbar appears once, either now or on the next attach,
        // and is then removed from the queue so it never repeats.
        ShowSnackErrorCommand command = new ShowSnackErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.showSnackError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterProgress() {
        // Shares "state_footer" with footer error and footer empty, so only the latest footer
        // state is replayed.
        ShowFooterProgressCommand command = new ShowFooterProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.showFooterProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterEmpty() {
        ShowFooterEmptyCommand command = new ShowFooterEmptyCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.showFooterEmpty();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterError(Throwable error) {
        // For example, showFooterProgress followed by showFooterError leaves only the error
        // queued, and a reattached view shows the footer error without a spinner.
        ShowFooterErrorCommand command = new ShowFooterErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.showFooterError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // Uses the "state" tag but AddToEndSingleStrategy, which removes by class. Content after
        // progress leaves both queued, and replay runs progress and then content. Progress after
        // content removes content, because the tag strategy removes by tag.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateProposal(TaskWithProposal proposal) {
        // One-shot: the updated item is applied once and then removed from the queue, so later
        // replays rely on setData and not on this update.
        UpdateProposalCommand command = new UpdateProposalCommand(proposal);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.updateProposal(proposal);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // Replaces any queued "state" command, so replay shows only the empty state.
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setData(List<TaskWithProposal> tasks, long version) {
        // Only the newest setData stays queued, matched by class. It does not share the "state"
        // tag, so a later showProgress or showError does not drop the list and version from
        // replay.
        SetDataCommand command = new SetDataCommand(tasks, version);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.setData(tasks, version);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void appendProposals(List<TaskWithProposal> tasks) {
        // SkipStrategy: appended pages go only to views attached now and are never replayed, so a
        // reattached view gets just the last setData list.
        AppendProposalsCommand command = new AppendProposalsCommand(tasks);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.proposals.ProposalsView view = (by.dorrinix.sm.feature.proposals.ProposalsView) iterator.next();
            view.appendProposals(tasks);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command holds one call's arguments and re-invokes the call in apply during replay.
     */
    public class ShowProgressCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public ShowProgressCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public ShowEmptyStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class ShowErrorCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowContentCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public ShowContentCommand() {
            // The "state" tag here has no effect on which commands this one removes, because
            // AddToEndSingleStrategy compares classes; it still lets the tag strategies of the
            // other "state" commands remove this one.
            super("state", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowFooterEmptyCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public ShowFooterEmptyCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.showFooterEmpty();
        }
    }

    public class ShowFooterErrorCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public final Throwable error;

        public ShowFooterErrorCommand(Throwable error) {
            super("state_footer", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.showFooterError(error);
        }
    }

    public class ShowFooterProgressCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public ShowFooterProgressCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.showFooterProgress();
        }
    }

    public class SetDataCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public final List<TaskWithProposal> tasks;
        public final long version;

        public SetDataCommand(List<TaskWithProposal> tasks, long version) {
            // The list and version are stored by reference together, so replay passes the same
            // pair the presenter sent.
            super("setData", AddToEndSingleStrategy.class);
            this.tasks = tasks;
            this.version = version;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.setData(tasks, version);
        }
    }

    public class AppendProposalsCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public final List<TaskWithProposal> tasks;

        public AppendProposalsCommand(List<TaskWithProposal> tasks) {
            // The tag is unused under SkipStrategy, since the command never enters the queue.
            super("appendProposals", SkipStrategy.class);
            this.tasks = tasks;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.appendProposals(tasks);
        }
    }

    public class ShowSnackErrorCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public final Throwable error;

        public ShowSnackErrorCommand(Throwable error) {
            // Queued only until it has been applied once.
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.showSnackError(error);
        }
    }

    public class HideRefreshProgressCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public HideRefreshProgressCommand() {
            super("hideRefreshProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.hideRefreshProgress();
        }
    }

    public class UpdateProposalCommand extends ViewCommand<by.dorrinix.sm.feature.proposals.ProposalsView> {
        public final TaskWithProposal proposal;

        public UpdateProposalCommand(TaskWithProposal proposal) {
            // Removed from the queue after its first delivery, so one item update is never applied
            // twice by replay.
            super("updateProposal", OneExecutionStateStrategy.class);
            this.proposal = proposal;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.proposals.ProposalsView mvpView) {
            mvpView.updateProposal(proposal);
        }
    }
}
