/*
 * Holds delegate-bound views for the proposals section row: three counter views for the pending,
 * accepted and closed totals, and four clickable areas that ProposalSectionModel wires to status
 * codes.
 */
package respond.ui

import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.CounterView
import android.view.View
import viewholder.BaseViewHolder

class ProposalSectionHolder : BaseViewHolder() {

    val pendingCounterView by bindView<CounterView>(R.id.active_proposals_counter_view)
    val inWorkCounterView by bindView<CounterView>(R.id.accepted_proposals_counter_view)
    val closedCounterView by bindView<CounterView>(R.id.closed_proposals_counter_view)
    val proposalsPendingView by bindView<View>(R.id.proposals_pending_view)
    val proposalsInWorkView by bindView<View>(R.id.proposals_in_work_view)
    val proposalsClosedView by bindView<View>(R.id.proposals_closed_view)
    /**
     * This area has no counter of its own, but the model still gives it click code 3.
     */
    val proposalsUnacceptedView by bindView<View>(R.id.proposals_unaccepted_view)
}
