/*
 * Declares the chat screen's display operations: whole-screen state, a paging footer, the message
 * input, the message list and the complaint action. ChatViewState implements it by turning each
 * call into a queued command with a replay strategy, so calls made while no screen is attached can
 * still reach a screen later.
 */
package by.dorrinix.sm.feature.chat;

import android.net.Uri;

import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentDeletedEvent;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal;

import java.util.List;

import moxy.MvpView;

public interface ChatView extends MvpView {

    void showContent();

    void enableComplain(boolean enabled);

    void showMessageInput();

    void clearMessageInput();

    void removeMessage(ProposalCommentDeletedEvent.ProposalCommentDeletedData deletedComment);

    void addComplain(Uri lastEmailUri);

    /**
     * Delivers all inputs the screen needs in one call. ChatViewState drops it from replay once a
     * view has received it.
     */
    void setData(List<ProposalCommentCreatedEvent.ProposalCommentCreatedData> comments, Proposal proposal, Profile profile, boolean blacklistMyMessages, boolean directEnabled);

    void showStateError(Throwable error);

    void showLoading();

    void showSnackError(Throwable t);

    void hideFooter();

    void showFooter();

    void appendMessage(ProposalCommentCreatedEvent.ProposalCommentCreatedData comment);

    void showFooterError(Throwable error);

    void lockMessageInput();

    void unlockMessageInput();

    void validateUser();

    void hideMessageInput();

    /**
     * Passes a page of comments along with the fromStart and hasNext flags unchanged to the view.
     */
    void appendMessages(List<ProposalCommentCreatedEvent.ProposalCommentCreatedData> comments, boolean fromStart, boolean hasNext);
}
