// App logic under a minified name: one of R8's merged consumer classes, placed in RxJava's single-operators package. The
// kind picks the role (the ones the tree builds with a presenter):
//  2 = a filter page's connectivity: once the connection is back, a page whose last load has finished loads again;
// 14 = a task list's bus events: a proposal made or edited on a listed task replaces that task's proposal.
package io.reactivex.rxjava3.internal.operators.single

import app.events.EditProposalEvent
import by.dorrinix.sm.feature.base_filter.base_filter_main.BaseFilterMainPresenter
import by.dorrinix.sm.feature.base_subscription_tasks.BaseSubsriptionTasksPresenter
import connectivity.ConnectivityEvent
import events.ProposalCreatedEvent
import io.reactivex.rxjava3.functions.Consumer

class h(val kind: Int, val target: Any) : Consumer<Any> {

    /** Kind 25 (the task screen's delete progress): the dialog it holds while shown. */
    @JvmField
    var b: Any? = null

    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val presenter = target as BaseFilterMainPresenter<*>
                if ((value as ConnectivityEvent).connected && presenter.loaded) {
                    presenter.reloadFilter(true)
                }
            }
            else -> {
                val presenter = target as BaseSubsriptionTasksPresenter<*>
                when (value) {
                    is ProposalCreatedEvent -> value.proposal?.let {
                        BaseSubsriptionTasksPresenter.updateTaskProposal(presenter, value.taskId, it, true)
                    }
                    is EditProposalEvent ->
                        BaseSubsriptionTasksPresenter.updateTaskProposal(presenter, value.taskId, value.proposal, false)
                }
            }
        }
    }
}
