/*
 * Records each TaskView call as a Moxy command and forwards it to every attached view. Each method
 * builds a command and passes it to viewCommands.beforeApply so its strategy can add or replace
 * queued commands. It returns early when no view is attached, and otherwise calls every view and
 * then afterApply. When a view attaches, the base class replays the queued commands, so the
 * strategies decide what a recreated screen sees: tag-replaced state, the latest value only,
 * one-time events held until delivered, or calls that are simply skipped.
 */
package by.dorrinix.sm.feature.task;

import android.net.Uri;

import app.respond.model.TaskData;
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal;
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;
import by.dorrinix.sm.core.backend.entity.services.task.Unread;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * views (the attached TaskView instances) and viewCommands (the replay queue) come from
 * MvpViewState and are shared by every method below. Each method follows the same order: build,
 * beforeApply, view check, deliver, afterApply.
 */
public class TaskViewState extends MvpViewState<TaskView> implements TaskView {

    @Override
    public void scrollToProposal(Proposal proposal) {
        ScrollToProposalCommand command = new ScrollToProposalCommand(proposal);
        // beforeApply runs before the view check, so with no view attached the one-time scroll
        // stays queued and runs when a view attaches.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, which is what keeps a one-time command queued for a
        // view that has not attached yet.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same call, because Moxy can bind more than one view to a
        // presenter.
        for (TaskView view : views) {
            view.scrollToProposal(proposal);
        }
        // afterApply after delivery lets one-time strategies drop the command now that a view has
        // received it.
        viewCommands.afterApply(command);
    }

    @Override
    public void openBuyResponds() {
        OpenBuyRespondsCommand command = new OpenBuyRespondsCommand();
        // Its strategy removes this command once a view receives it, so a view that attaches
        // later does not open the screen again.
        viewCommands.beforeApply(command);
        // Same early return as above: with no view, afterApply never runs and the command waits in
        // the queue.
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.openBuyResponds();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackMessage(int messageRes) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(messageRes);
        // The resource id is stored in the command, so a view attaching later shows the same
        // message once.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showSnackMessage(messageRes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOfferFailDialog(String title, String message, Long proposalId) {
        // The three arguments go in the same order to the command and to each view. The Long may
        // be null, since it is neither unboxed nor checked here.
        ShowOfferFailDialogCommand command = new ShowOfferFailDialogCommand(title, message, proposalId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showOfferFailDialog(title, message, proposalId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteProgress() {
        ShowDeleteProgressCommand command = new ShowDeleteProgressCommand();
        // SkipStrategy leaves the queue unchanged, so with no view attached this progress call is
        // lost rather than replayed.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showDeleteProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showComplain(Uri uri) {
        // Queued one-time, so a complaint screen requested while detached opens once on the next
        // attach.
        ShowComplainCommand command = new ShowComplainCommand(uri);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showComplain(uri);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteProposalProgress(long proposalId) {
        // Skipped, not queued: only views attached at this moment see the progress for this
        // proposalId.
        ShowDeleteProposalProgressCommand command = new ShowDeleteProposalProgressCommand(proposalId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showDeleteProposalProgress(proposalId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showChosenProposal() {
        // One-time: queued until a view receives it, then removed.
        ShowChosenProposalCommand command = new ShowChosenProposalCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showChosenProposal();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void resetProposals() {
        // Shares the proposals_state tag with showProposals, showProposalsState,
        // showProposalsError and hideProposals. Queueing it removes whichever of those was queued,
        // so a later view sees only the reset.
        ResetProposalsCommand command = new ResetProposalsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.resetProposals();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideDeleteProposalProgress(Throwable errorThrowable) {
        // Skipped like the matching show call. A view attaching after both calls sees neither, so
        // no progress indicator is left behind.
        HideDeleteProposalProgressCommand command = new HideDeleteProposalProgressCommand(errorThrowable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.hideDeleteProposalProgress(errorThrowable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void shareText(String title) {
        // Skipped, so sharing happens only if a view is attached at the moment of the call.
        ShareCommand command = new ShareCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.shareText(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProposalsError(Throwable errorThrowable) {
        // Replaces any queued proposals_state command, so a reattached view shows the error
        // instead of an older list.
        ShowProposalsErrorCommand command = new ShowProposalsErrorCommand(errorThrowable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showProposalsError(errorThrowable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Tag "state" is shared by showLoading, setState, showState and showStateError. Queueing
        // one removes any queued one of the others, leaving at most one of the four in the queue.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProposalsState() {
        // Part of the proposals_state group; replaces whatever command of that tag was queued
        // before.
        ShowProposalsStateCommand command = new ShowProposalsStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showProposalsState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProposals(int allCount, List<Proposal> proposals, int page, boolean expandTouches) {
        // Example: showProposals for page 1, then appendProposals, then showProposals for page 2
        // leaves only the page 2 command queued. The append is never queued, because of its
        // SkipStrategy.
        ShowProposalsCommand command = new ShowProposalsCommand(allCount, proposals, page, expandTouches);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showProposals(allCount, proposals, page, expandTouches);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteToast() {
        // One-time: the toast is shown once, even if no view is attached when it is requested.
        ShowDeleteToastCommand command = new ShowDeleteToastCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showDeleteToast();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showStateError(Throwable errorThrowable) {
        // Replaces a queued loading or state command under the "state" tag. After showLoading and
        // then showStateError, only the error is replayed.
        ShowStateErrorCommand command = new ShowStateErrorCommand(errorThrowable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showStateError(errorThrowable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showState() {
        // Under the "state" tag as well, so it removes a queued setState, showLoading or
        // showStateError.
        ShowStateCommand command = new ShowStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackError(Throwable errorThrowable) {
        // Each call queues its own one-time command, so two errors raised while detached are both
        // shown, in order, on attach.
        ShowSnackErrorCommand command = new ShowSnackErrorCommand(errorThrowable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showSnackError(errorThrowable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFooter() {
        // Tag "state_footer" is shared by showFooter, hideFooter and showFooterError. Only the
        // latest of the three is kept for replay.
        ShowFooterCommand command = new ShowFooterCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showFooter();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideFooter() {
        // After showFooter and then hideFooter, only the hide command remains queued.
        HideFooterCommand command = new HideFooterCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.hideFooter();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterError(Throwable errorThrowable) {
        // Replaces any queued footer show or hide, so a reattached view shows the footer error.
        ShowFooterErrorCommand command = new ShowFooterErrorCommand(errorThrowable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showFooterError(errorThrowable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void editTask(TaskFull task) {
        // Skipped: an edit request made while no view is attached is dropped, not replayed.
        EditTaskCommand command = new EditTaskCommand(task);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.editTask(task);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToolbarProgress(boolean show) {
        // AddToEndSingleStrategy removes any queued command of the same class. After show(true)
        // then show(false), only false is replayed.
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showToolbarProgress(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideDeleteProgress() {
        // Skipped, like showDeleteProgress, so neither progress call survives a detach.
        HideDeleteProgressCommand command = new HideDeleteProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.hideDeleteProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateProposal(Proposal proposal, Unread unRead) {
        // One-time commands are not merged, so several updates made while detached are all
        // replayed in call order.
        UpdateProposalCommand command = new UpdateProposalCommand(proposal, unRead);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.updateProposal(proposal, unRead);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showImages(ArrayList<Uri> imageUrls, int selectedItem) {
        // The image list and selected index are held in the command until a view shows them once.
        ShowImagesCommand command = new ShowImagesCommand(imageUrls, selectedItem);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showImages(imageUrls, selectedItem);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setState(TaskData taskData, boolean isStudent, String respondId) {
        // The three values travel together in one command. A later showLoading, showState or
        // showStateError removes it from the queue, since they share the "state" tag.
        SetStateCommand command = new SetStateCommand(taskData, isStudent, respondId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.setState(taskData, isStudent, respondId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProposalTutorial() {
        // One-time: the tutorial is shown once, on the current view or on the next one to attach.
        ShowProposalTutorialCommand command = new ShowProposalTutorialCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showProposalTutorial();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProposals() {
        // Part of the proposals_state group; a reattached view sees the list hidden if this was
        // the last call of that tag.
        HideProposalsCommand command = new HideProposalsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.hideProposals();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSecondTutorial() {
        // One-time, queued separately from the first tutorial, so both can be pending at once.
        ShowSecondTutorialCommand command = new ShowSecondTutorialCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.showSecondTutorial();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void appendProposals(List<Proposal> proposals) {
        // Skipped: appended pages reach only attached views. A view attaching later gets just the
        // last queued proposals_state command.
        AppendProposalsCommand command = new AppendProposalsCommand(proposals);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TaskView view : views) {
            view.appendProposals(proposals);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Tagged "state" with AddToEndSingleTagStrategy, so queueing this removes any queued
     * ShowStateError, ShowState or ShowLoading command, and the reverse.
     */
    public class SetStateCommand extends ViewCommand<TaskView> {
        public final TaskData taskData;
        public final boolean isStudent;
        public final String respondId;

        public SetStateCommand(TaskData taskData, boolean isStudent, String respondId) {
            // The tag string is what groups commands; every command sharing it is replaced by the
            // newest one.
            super("state", AddToEndSingleTagStrategy.class);
            this.taskData = taskData;
            this.isStudent = isStudent;
            this.respondId = respondId;
        }

        /**
         * The base class calls apply when replaying the queue to a newly attached view, passing
         * the values captured at construction.
         */
        @Override
        public void apply(TaskView mvpView) {
            mvpView.setState(taskData, isStudent, respondId);
        }
    }

    /**
     * Stores the throwable as given, so the replayed error is the same instance the presenter
     * passed.
     */
    public class ShowStateErrorCommand extends ViewCommand<TaskView> {
        public final Throwable errorThrowable;

        public ShowStateErrorCommand(Throwable errorThrowable) {
            super("state", AddToEndSingleTagStrategy.class);
            this.errorThrowable = errorThrowable;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showStateError(errorThrowable);
        }
    }

    public class ShowStateCommand extends ViewCommand<TaskView> {
        public ShowStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showState();
        }
    }

    /**
     * Carries no data; only its tag matters for which state command survives in the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<TaskView> {
        public ShowLoadingCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * AddToEndSingleStrategy matches by command class rather than by tag, so only the latest
     * visibility flag is kept.
     */
    public class ShowToolbarProgressCommand extends ViewCommand<TaskView> {
        public final boolean visible;

        public ShowToolbarProgressCommand(boolean visible) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showToolbarProgress(visible);
        }
    }

    /**
     * OneExecutionStateStrategy adds the command in beforeApply and removes it in afterApply, so
     * it is delivered to views exactly once.
     */
    public class ShowDeleteToastCommand extends ViewCommand<TaskView> {
        public ShowDeleteToastCommand() {
            super("showToastDeleteMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showDeleteToast();
        }
    }

    /**
     * Tag "proposals_state" is shared with the proposals error, show, hide and reset commands; the
     * newest one replaces the previous.
     */
    public class ShowProposalsStateCommand extends ViewCommand<TaskView> {
        public ShowProposalsStateCommand() {
            super("proposals_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showProposalsState();
        }
    }

    /**
     * SkipStrategy does nothing in beforeApply or afterApply, so this command never enters the
     * queue.
     */
    public class ShowDeleteProposalProgressCommand extends ViewCommand<TaskView> {
        public final long proposalId;

        public ShowDeleteProposalProgressCommand(long proposalId) {
            super("showDeleteProposalProgress", SkipStrategy.class);
            this.proposalId = proposalId;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showDeleteProposalProgress(proposalId);
        }
    }

    public class HideDeleteProposalProgressCommand extends ViewCommand<TaskView> {
        public final Throwable errorThrowable;

        public HideDeleteProposalProgressCommand(Throwable errorThrowable) {
            super("hideDeleteProposalProgress", SkipStrategy.class);
            this.errorThrowable = errorThrowable;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.hideDeleteProposalProgress(errorThrowable);
        }
    }

    public class ShowProposalsErrorCommand extends ViewCommand<TaskView> {
        public final Throwable errorThrowable;

        public ShowProposalsErrorCommand(Throwable errorThrowable) {
            super("proposals_state", AddToEndSingleTagStrategy.class);
            this.errorThrowable = errorThrowable;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showProposalsError(errorThrowable);
        }
    }

    /**
     * Holds one page of proposals for replay; it replaces any queued reset, hide, error or
     * proposals state command.
     */
    public class ShowProposalsCommand extends ViewCommand<TaskView> {
        public final int allCount;
        /**
         * The constructor stores the list reference passed in, without copying it.
         */
        public final List<Proposal> proposals;
        public final int page;
        /**
         * Passed unchanged to the view as its last argument.
         */
        public final boolean expandTouches;

        public ShowProposalsCommand(int allCount, List<Proposal> proposals, int page, boolean expandTouches) {
            super("proposals_state", AddToEndSingleTagStrategy.class);
            this.allCount = allCount;
            this.proposals = proposals;
            this.page = page;
            this.expandTouches = expandTouches;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showProposals(allCount, proposals, page, expandTouches);
        }
    }

    public class HideProposalsCommand extends ViewCommand<TaskView> {
        public HideProposalsCommand() {
            super("proposals_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.hideProposals();
        }
    }

    public class ResetProposalsCommand extends ViewCommand<TaskView> {
        public ResetProposalsCommand() {
            super("proposals_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.resetProposals();
        }
    }

    /**
     * Tag "state_footer" groups the three footer commands so only the latest footer state is
     * replayed.
     */
    public class HideFooterCommand extends ViewCommand<TaskView> {
        public HideFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.hideFooter();
        }
    }

    public class ShowFooterErrorCommand extends ViewCommand<TaskView> {
        public final Throwable errorThrowable;

        public ShowFooterErrorCommand(Throwable errorThrowable) {
            super("state_footer", AddToEndSingleTagStrategy.class);
            this.errorThrowable = errorThrowable;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showFooterError(errorThrowable);
        }
    }

    public class ShowFooterCommand extends ViewCommand<TaskView> {
        public ShowFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showFooter();
        }
    }

    /**
     * One-time, and not merged with other snack commands; each queued error is shown once.
     */
    public class ShowSnackErrorCommand extends ViewCommand<TaskView> {
        public final Throwable errorThrowable;

        public ShowSnackErrorCommand(Throwable errorThrowable) {
            super("showSnackError", OneExecutionStateStrategy.class);
            this.errorThrowable = errorThrowable;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showSnackError(errorThrowable);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<TaskView> {
        public final int messageRes;

        public ShowSnackMessageCommand(int messageRes) {
            super("showSnackMessage", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showSnackMessage(messageRes);
        }
    }

    /**
     * One-time dialog; its three values are replayed unchanged if delivery waited for a view to
     * attach.
     */
    public class ShowOfferFailDialogCommand extends ViewCommand<TaskView> {
        public final String title;
        public final String message;
        /**
         * Boxed Long, so the command can carry a null.
         */
        public final Long proposalId;

        public ShowOfferFailDialogCommand(String title, String message, Long proposalId) {
            super("showOfferFailDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.proposalId = proposalId;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showOfferFailDialog(title, message, proposalId);
        }
    }

    public class ShowChosenProposalCommand extends ViewCommand<TaskView> {
        public ShowChosenProposalCommand() {
            super("showChoosedProposal", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showChosenProposal();
        }
    }

    /**
     * One-time; each update is kept separately until delivered, since this strategy does not
     * replace earlier entries.
     */
    public class UpdateProposalCommand extends ViewCommand<TaskView> {
        public final Proposal proposal;
        public final Unread unRead;

        public UpdateProposalCommand(Proposal proposal, Unread unRead) {
            super("updateProposal", OneExecutionStateStrategy.class);
            this.proposal = proposal;
            this.unRead = unRead;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.updateProposal(proposal, unRead);
        }
    }

    public class ShowProposalTutorialCommand extends ViewCommand<TaskView> {
        public ShowProposalTutorialCommand() {
            super("showProposalTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showProposalTutorial();
        }
    }

    public class ShowSecondTutorialCommand extends ViewCommand<TaskView> {
        public ShowSecondTutorialCommand() {
            super("showSecondTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showSecondTutorial();
        }
    }

    public class ShowComplainCommand extends ViewCommand<TaskView> {
        public final Uri uri;

        public ShowComplainCommand(Uri uri) {
            super("showComplain", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showComplain(uri);
        }
    }

    /**
     * Delivered once. It stays queued until a view receives it and is then removed.
     */
    public class OpenBuyRespondsCommand extends ViewCommand<TaskView> {
        public OpenBuyRespondsCommand() {
            super("openBuyResponds", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.openBuyResponds();
        }
    }

    /**
     * One-time; the proposal is held until a view scrolls to it.
     */
    public class ScrollToProposalCommand extends ViewCommand<TaskView> {
        public final Proposal proposal;

        public ScrollToProposalCommand(Proposal proposal) {
            super("scrollToProposal", OneExecutionStateStrategy.class);
            this.proposal = proposal;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.scrollToProposal(proposal);
        }
    }

    /**
     * Skipped, so appended pages never enter the queue and are not restored on reattach.
     */
    public class AppendProposalsCommand extends ViewCommand<TaskView> {
        public final List<Proposal> proposals;

        public AppendProposalsCommand(List<Proposal> proposals) {
            super("appendProposals", SkipStrategy.class);
            this.proposals = proposals;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.appendProposals(proposals);
        }
    }

    /**
     * Skipped: the share action runs only on views attached at the moment of the call.
     */
    public class ShareCommand extends ViewCommand<TaskView> {
        public final String title;

        public ShareCommand(String title) {
            super("share", SkipStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.shareText(title);
        }
    }

    public class ShowDeleteProgressCommand extends ViewCommand<TaskView> {
        public ShowDeleteProgressCommand() {
            super("showDeleteProgress", SkipStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showDeleteProgress();
        }
    }

    public class HideDeleteProgressCommand extends ViewCommand<TaskView> {
        public HideDeleteProgressCommand() {
            super("hideDeleteProgress", SkipStrategy.class);
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.hideDeleteProgress();
        }
    }

    /**
     * Skipped; the task object goes only to views attached at the moment of the call.
     */
    public class EditTaskCommand extends ViewCommand<TaskView> {
        public final TaskFull task;

        public EditTaskCommand(TaskFull task) {
            super("editTask", SkipStrategy.class);
            this.task = task;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.editTask(task);
        }
    }

    /**
     * One-time; the list reference and selected index are stored as given and used when a view
     * receives the command.
     */
    public class ShowImagesCommand extends ViewCommand<TaskView> {
        public final ArrayList<Uri> imageUrls;
        public final int selectedItem;

        public ShowImagesCommand(ArrayList<Uri> imageUrls, int selectedItem) {
            super("showImages", OneExecutionStateStrategy.class);
            this.imageUrls = imageUrls;
            this.selectedItem = selectedItem;
        }

        @Override
        public void apply(TaskView mvpView) {
            mvpView.showImages(imageUrls, selectedItem);
        }
    }
}
