/*
 * Handles a click in one of two ways, chosen by the action code fixed at construction. Code 0
 * starts SubscriptionsActivity from the stored activity. Any other code asks that activity's
 * presenter to load proposals with false.
 */
package by.dorrinix.sm.feature.proposals;

import android.content.Intent;
import android.view.View;

import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity;

public final class ProposalsClickListener implements View.OnClickListener {
    public final int action;
    public final ProposalsActivity activity;

    public ProposalsClickListener(ProposalsActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ProposalsActivity activity = this.activity;

        switch (action) {
            case 0:
                ProposalsActivity.Companion companion = ProposalsActivity.Companion;
                Intent intent = new Intent(activity, SubscriptionsActivity.class);
                activity.startActivity(intent);
                return;
            // Every value other than 0 lands here; for example, an action of 1 triggers
            // loadProposals(false).
            default:
                ProposalsActivity.Companion companionInstance = ProposalsActivity.Companion;
                ProposalsPresenter presenter = activity.getPresenter();
                presenter.loadProposals(false);
        }
    }
}
