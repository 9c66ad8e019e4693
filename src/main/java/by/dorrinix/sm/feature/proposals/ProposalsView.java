/*
 * Declares what a proposals screen renders for its presenter: a main screen state, a separate
 * footer state, one-off error messages and list changes, where a full list arrives with a long
 * version and later pages or single items modify it.
 */
package by.dorrinix.sm.feature.proposals;

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;

import java.util.List;

import moxy.MvpView;

public interface ProposalsView extends MvpView {

    void showSnackError(Throwable error);

    void showProgress();

    void hideRefreshProgress();

    void showError(Throwable error);

    void showContent();

    void appendProposals(List<TaskWithProposal> tasks);

    void updateProposal(TaskWithProposal task);

    void showFooterError(Throwable error);

    void showFooterProgress();

    void showFooterEmpty();

    void setData(List<TaskWithProposal> tasks, long version);

    void showEmptyState();

}
