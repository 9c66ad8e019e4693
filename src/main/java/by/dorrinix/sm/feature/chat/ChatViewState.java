/*
 * Records every ChatView call as a Moxy command and forwards it to each attached view, so a view
 * that attaches later receives whatever commands its strategy kept. Each public method builds the
 * command and hands it to viewCommands.beforeApply, which stores it according to the strategy. It
 * then returns early when no view is attached; otherwise it calls the same method on all views and
 * then afterApply. Commands that share a tag replace each other: "state" covers loading, content
 * and error, "state_footer" covers the footer, and "message_input" covers the input controls.
 * One-execution commands wait until delivered once, and skip commands are never stored.
 */
package by.dorrinix.sm.feature.chat;

import android.net.Uri;

import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentDeletedEvent;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * views (the attached ChatView instances) and viewCommands (the replay queue) are inherited from
 * MvpViewState.
 */
public class ChatViewState extends MvpViewState<ChatView> implements ChatView {

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        // beforeApply runs before the no-view check so that the command is queued even when
        // nothing is attached. The AddToEndSingleTag strategy first drops any earlier "state"
        // command; for example, showLoading followed by showContent leaves only ShowContentCommand
        // for replay.
        viewCommands.beforeApply(showContentCommand);

        // With no attached view the method stops here, so afterApply is skipped and the queued
        // command waits to be replayed when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Views already attached get the call directly; the queue serves views that attach
        // afterwards.
        for (ChatView v : views) {
            v.showContent();
        }

        // afterApply lets the strategy react to delivery: tag strategies keep the command queued,
        // while one-execution commands are removed at this point.
        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void enableComplain(boolean enabled) {
        // EnableComplainCommand uses AddToEndSingleStrategy, which replaces earlier commands of
        // the same class. For example, enableComplain(true) followed by enableComplain(false)
        // keeps only the false command for replay.
        EnableComplainCommand enableComplainCommand = new EnableComplainCommand(enabled);
        viewCommands.beforeApply(enableComplainCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.enableComplain(enabled);
        }

        viewCommands.afterApply(enableComplainCommand);
    }

    @Override
    public void showMessageInput() {
        // Shares the "message_input" tag with lock, unlock and hide, so whichever of the four ran
        // last is the only one a newly attached view replays.
        ShowMessageInputCommand showMessageInputCommand = new ShowMessageInputCommand();
        viewCommands.beforeApply(showMessageInputCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.showMessageInput();
        }

        viewCommands.afterApply(showMessageInputCommand);
    }

    @Override
    public void clearMessageInput() {
        // One-execution: the command stays queued until some view receives it and is then removed
        // in afterApply, so a view attached later does not clear its input again.
        ClearMessageInputCommand clearMessageInputCommand = new ClearMessageInputCommand();
        viewCommands.beforeApply(clearMessageInputCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.clearMessageInput();
        }

        viewCommands.afterApply(clearMessageInputCommand);
    }

    @Override
    public void removeMessage(ProposalCommentDeletedEvent.ProposalCommentDeletedData deletedComment) {
        // Skip strategy: beforeApply stores nothing, so a deletion that arrives while no view is
        // attached is not kept for replay.
        RemoveMessageCommand removeMessageCommand = new RemoveMessageCommand(deletedComment);
        viewCommands.beforeApply(removeMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.removeMessage(deletedComment);
        }

        viewCommands.afterApply(removeMessageCommand);
    }

    @Override
    public void addComplain(Uri lastEmailUri) {
        // One-execution, so the complaint built from lastEmailUri is delivered once, even when it
        // was issued while no view was attached.
        AddComplainCommand addComplainCommand = new AddComplainCommand(lastEmailUri);
        viewCommands.beforeApply(addComplainCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.addComplain(lastEmailUri);
        }

        viewCommands.afterApply(addComplainCommand);
    }

    @Override
    public void setData(List<ProposalCommentCreatedEvent.ProposalCommentCreatedData> comments, Proposal proposal, Profile profile, boolean blacklistMyMessages, boolean directEnabled) {
        // The command keeps the same list and object references, not copies, until it is
        // delivered.
        SetDataCommand setDataCommand = new SetDataCommand(comments, proposal, profile, blacklistMyMessages, directEnabled);
        viewCommands.beforeApply(setDataCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.setData(comments, proposal, profile, blacklistMyMessages, directEnabled);
        }

        viewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showStateError(Throwable error) {
        // Tagged "state" like showLoading and showContent, so an error replaces a pending loading
        // or content command, and the next of those replaces the error.
        ShowStateErrorCommand showStateErrorCommand = new ShowStateErrorCommand(error);
        viewCommands.beforeApply(showStateErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.showStateError(error);
        }

        viewCommands.afterApply(showStateErrorCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showSnackError(Throwable t) {
        // One-execution, so the snackbar error reaches a view once and is not repeated when a view
        // reattaches.
        ShowSnackErrorCommand showSnackErrorCommand = new ShowSnackErrorCommand(t);
        viewCommands.beforeApply(showSnackErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.showSnackError(t);
        }

        viewCommands.afterApply(showSnackErrorCommand);
    }

    @Override
    public void hideFooter() {
        // Tagged "state_footer", which is separate from "state", so footer and screen state are
        // replayed independently. For example, showLoading followed by hideFooter keeps both
        // commands.
        HideFooterCommand hideFooterCommand = new HideFooterCommand();
        viewCommands.beforeApply(hideFooterCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.hideFooter();
        }

        viewCommands.afterApply(hideFooterCommand);
    }

    @Override
    public void showFooter() {
        ShowFooterCommand showFooterCommand = new ShowFooterCommand();
        viewCommands.beforeApply(showFooterCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.showFooter();
        }

        viewCommands.afterApply(showFooterCommand);
    }

    @Override
    public void appendMessage(ProposalCommentCreatedEvent.ProposalCommentCreatedData comment) {
        // Skip strategy, like appendMessages and removeMessage: a message that arrives with no
        // view attached is not kept for replay.
        AppendMessageCommand appendMessageCommand = new AppendMessageCommand(comment);
        viewCommands.beforeApply(appendMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.appendMessage(comment);
        }

        viewCommands.afterApply(appendMessageCommand);
    }

    @Override
    public void showFooterError(Throwable error) {
        // Replaces a pending showFooter or hideFooter, since all three share "state_footer".
        ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand(error);
        viewCommands.beforeApply(showFooterErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.showFooterError(error);
        }

        viewCommands.afterApply(showFooterErrorCommand);
    }

    @Override
    public void lockMessageInput() {
        // Locking replaces a queued showMessageInput under the same tag, so a view that attaches
        // afterwards receives only lockMessageInput.
        LockMessageInputCommand lockMessageInputCommand = new LockMessageInputCommand();
        viewCommands.beforeApply(lockMessageInputCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.lockMessageInput();
        }

        viewCommands.afterApply(lockMessageInputCommand);
    }

    @Override
    public void unlockMessageInput() {
        UnlockMessageInputCommand unlockMessageInputCommand = new UnlockMessageInputCommand();
        viewCommands.beforeApply(unlockMessageInputCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.unlockMessageInput();
        }

        viewCommands.afterApply(unlockMessageInputCommand);
    }

    @Override
    public void validateUser() {
        // Skip strategy: validateUser reaches only the views attached at the moment of the call.
        ValidateUserCommand validateUserCommand = new ValidateUserCommand();
        viewCommands.beforeApply(validateUserCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.validateUser();
        }

        viewCommands.afterApply(validateUserCommand);
    }

    @Override
    public void hideMessageInput() {
        HideMessageInputCommand hideMessageInputCommand = new HideMessageInputCommand();
        viewCommands.beforeApply(hideMessageInputCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.hideMessageInput();
        }

        viewCommands.afterApply(hideMessageInputCommand);
    }

    @Override
    public void appendMessages(List<ProposalCommentCreatedEvent.ProposalCommentCreatedData> comments, boolean fromStart, boolean hasNext) {
        // Skip strategy, so a page delivered while no view is attached is not replayed later.
        AppendMessagesCommand appendMessagesCommand = new AppendMessagesCommand(comments, fromStart, hasNext);
        viewCommands.beforeApply(appendMessagesCommand);

        if (hasNotView()) {
            return;
        }

        for (ChatView v : views) {
            v.appendMessages(comments, fromStart, hasNext);
        }

        viewCommands.afterApply(appendMessagesCommand);
    }

    /**
     * Each command class stores its arguments in final fields, and apply repeats the same ChatView
     * call during replay. The tag and strategy passed to super decide how the command sits in the
     * queue.
     */
    public class ShowLoadingCommand extends ViewCommand<ChatView> {
        public ShowLoadingCommand() {
            // The tag strategy removes any queued command carrying "state" before adding this one,
            // leaving at most one screen-state command.
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<ChatView> {
        public ShowContentCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowStateErrorCommand extends ViewCommand<ChatView> {
        public final Throwable error;

        public ShowStateErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showStateError(error);
        }
    }

    /**
     * The footer commands share "state_footer", so at most one of show, hide or error stays
     * queued.
     */
    public class ShowFooterCommand extends ViewCommand<ChatView> {
        public ShowFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showFooter();
        }
    }

    public class HideFooterCommand extends ViewCommand<ChatView> {
        public HideFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.hideFooter();
        }
    }

    public class ShowFooterErrorCommand extends ViewCommand<ChatView> {
        public final Throwable error;

        public ShowFooterErrorCommand(Throwable error) {
            super("state_footer", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showFooterError(error);
        }
    }

    /**
     * The four input commands share "message_input"; clearMessageInput uses its own tag, so
     * clearing never displaces a show, lock, unlock or hide.
     */
    public class ShowMessageInputCommand extends ViewCommand<ChatView> {
        public ShowMessageInputCommand() {
            super("message_input", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showMessageInput();
        }
    }

    public class LockMessageInputCommand extends ViewCommand<ChatView> {
        public LockMessageInputCommand() {
            super("message_input", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.lockMessageInput();
        }
    }

    public class HideMessageInputCommand extends ViewCommand<ChatView> {
        public HideMessageInputCommand() {
            super("message_input", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.hideMessageInput();
        }
    }

    public class UnlockMessageInputCommand extends ViewCommand<ChatView> {
        public UnlockMessageInputCommand() {
            super("message_input", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.unlockMessageInput();
        }
    }

    public class ClearMessageInputCommand extends ViewCommand<ChatView> {
        public ClearMessageInputCommand() {
            // The "clearMessageInput" tag belongs to this command only; OneExecutionStateStrategy
            // removes the command after its first delivery.
            super("clearMessageInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.clearMessageInput();
        }
    }

    public class SetDataCommand extends ViewCommand<ChatView> {
        public final List<ProposalCommentCreatedEvent.ProposalCommentCreatedData> comments;
        public final Proposal proposal;

        public final Profile profile;
        public final boolean blacklistMyMessages;
        public final boolean directEnabled;

        public SetDataCommand(List<ProposalCommentCreatedEvent.ProposalCommentCreatedData> comments, Proposal proposal, Profile profile, boolean blacklistMyMessages, boolean directEnabled) {
            // One-execution, so once any view has received the full data set, it is no longer
            // replayed to later views.
            super("setData", OneExecutionStateStrategy.class);
            this.comments = comments;
            this.proposal = proposal;

            this.profile = profile;
            this.blacklistMyMessages = blacklistMyMessages;
            this.directEnabled = directEnabled;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.setData(comments, proposal, profile, blacklistMyMessages, directEnabled);
        }
    }

    public class EnableComplainCommand extends ViewCommand<ChatView> {
        public final boolean enabled;

        public EnableComplainCommand(boolean enabled) {
            // AddToEndSingleStrategy matches earlier commands by class rather than by this tag, so
            // only the latest enabled value survives.
            super("enableComplain", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.enableComplain(enabled);
        }
    }

    public class AppendMessagesCommand extends ViewCommand<ChatView> {
        public final List<ProposalCommentCreatedEvent.ProposalCommentCreatedData> comments;
        public final boolean fromStart;
        public final boolean hasNext;

        public AppendMessagesCommand(List<ProposalCommentCreatedEvent.ProposalCommentCreatedData> comments, boolean fromStart, boolean hasNext) {
            // SkipStrategy never adds this command to the queue, so the tag has no effect on
            // replay.
            super("appendMessages", SkipStrategy.class);
            this.comments = comments;
            this.fromStart = fromStart;
            this.hasNext = hasNext;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.appendMessages(comments, fromStart, hasNext);
        }
    }

    public class AppendMessageCommand extends ViewCommand<ChatView> {
        public final ProposalCommentCreatedEvent.ProposalCommentCreatedData comment;

        public AppendMessageCommand(ProposalCommentCreatedEvent.ProposalCommentCreatedData comment) {
            // Skipped like AppendMessagesCommand; a single live message is forwarded only to views
            // attached at that moment.
            super("appendMessage", SkipStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.appendMessage(comment);
        }
    }

    public class RemoveMessageCommand extends ViewCommand<ChatView> {
        public final ProposalCommentDeletedEvent.ProposalCommentDeletedData deletedComment;

        public RemoveMessageCommand(ProposalCommentDeletedEvent.ProposalCommentDeletedData deletedComment) {
            // Skipped, so a deletion is never replayed to a view that attaches afterwards.
            super("removeMessage", SkipStrategy.class);
            this.deletedComment = deletedComment;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.removeMessage(deletedComment);
        }
    }

    public class ValidateUserCommand extends ViewCommand<ChatView> {
        public ValidateUserCommand() {
            // Skip strategy with no arguments; only views attached when validateUser is called are
            // affected.
            super("validateUser", SkipStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.validateUser();
        }
    }

    public class ShowSnackErrorCommand extends ViewCommand<ChatView> {
        public final Throwable error;

        public ShowSnackErrorCommand(Throwable error) {
            // One-execution: the error object is held until a view receives it once, then dropped.
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showSnackError(error);
        }
    }

    public class AddComplainCommand extends ViewCommand<ChatView> {
        /**
         * Holds the value passed to addComplain as lastEmailUri.
         */
        public final Uri uri;

        public AddComplainCommand(Uri uri) {
            super("addComplain", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.addComplain(uri);
        }
    }
}
