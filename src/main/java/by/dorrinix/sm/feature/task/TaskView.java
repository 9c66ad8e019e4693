/*
 * Declares every call a presenter can make on the task screen: task state, a paged proposal list,
 * a footer, progress indicators, one-time messages, dialogs and navigation. TaskViewState
 * implements the same methods, records each call as a command and forwards it to attached views. A
 * view that attaches later may therefore receive queued calls again, depending on each command's
 * strategy.
 */
package by.dorrinix.sm.feature.task;

import android.net.Uri;

import app.respond.model.TaskData;
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal;
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;
import by.dorrinix.sm.core.backend.entity.services.task.Unread;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpView;

/**
 * Extending the Moxy view marker lets TaskViewState hold implementations of this interface. The
 * replay rule for each method is set by its command class there, not here.
 */
public interface TaskView extends MvpView {
    void setState(TaskData taskData, boolean isStudent, String respondId);

    void showState();

    void showLoading();

    void showStateError(Throwable errorThrowable);

    void hideFooter();

    void showFooter();

    void showFooterError(Throwable errorThrowable);

    void showProposals(int allCount, List<Proposal> data, int page, boolean canFetch);

    void showProposalsState();

    void showToolbarProgress(boolean visible);

    void showImages(ArrayList<Uri> imageUrls, int selectedItem);

    void hideDeleteProgress();

    void showDeleteProgress();

    void showOfferFailDialog(String reasonMessage, String message, Long remain);

    void showChosenProposal();

    void showSnackMessage(int messageRes);

    void showSnackError(Throwable t);

    void showDeleteToast();

    void shareText(String url);

    void showDeleteProposalProgress(long proposalId);

    void hideDeleteProposalProgress(Throwable errorThrowable);

    void updateProposal(Proposal proposal, Unread unRead);

    void resetProposals();

    void showProposalsError(Throwable errorThrowable);

    void showProposalTutorial();

    void hideProposals();

    void showSecondTutorial();

    void appendProposals(List<Proposal> proposals);

    void showComplain(Uri uri);

    void openBuyResponds();

    void scrollToProposal(Proposal proposal);

    void editTask(TaskFull task);
}
