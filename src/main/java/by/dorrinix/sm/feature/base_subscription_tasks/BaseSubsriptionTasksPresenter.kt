/*
 * Holds shared state for task-list presenters: the loaded tasks, each paired with a proposal, a
 * loading flag and the current page. Subclasses implement loadTasks, and loadWithDefaults passes
 * its reset and initialState flags to it by position. updateTaskProposal changes one cached entry
 * in place and sends that entry to the view. On first view attach, an observer is subscribed to
 * EventBus.events and handed to addDisposable.
 */
package by.dorrinix.sm.feature.base_subscription_tasks

import bus.EventBus
import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import errors.ErrorHandlers
import io.reactivex.rxjava3.internal.observers.k
import io.reactivex.rxjava3.internal.operators.single.h
import tasks.CustomerReviewsView

/**
 * Base for task-list presenters that keep the loaded tasks, each paired with its proposal, in
 * tasks.
 */
abstract class BaseSubsriptionTasksPresenter<T : CustomerReviewsView> : BaseMvpPresenter<T>() {

    var isLoading = false
    var tasks = ArrayList<TaskWithProposal>()
    var page: Page? = null

    companion object {
        fun loadWithDefaults(p: BaseSubsriptionTasksPresenter<*>, reset: Boolean = false, initialState: Boolean = false) {
            p.loadTasks(reset, initialState)
        }

        fun updateTaskProposal(
            p: BaseSubsriptionTasksPresenter<*>,
            taskId: Long,
            proposal: Proposal,
            hasOffer: Boolean
        ) {
            // A value of -1 means no loaded task matches taskId, so the list and the view are left
            // unchanged.
            var indexToUpdate = -1
            for (i in p.tasks.indices) {
                val pair = p.tasks[i]
                if (pair.task.taskId == taskId) {
                    indexToUpdate = i
                    break
                }
            }
            if (indexToUpdate != -1) {
                // The proposal count goes up by one only when hasOffer is true, so 3 becomes 4,
                // while a null count stays null.
                p.tasks[indexToUpdate] = p.tasks[indexToUpdate].copy(
                    task = p.tasks[indexToUpdate].task.copy(
                        proposalsQty = if (hasOffer) p.tasks[indexToUpdate].task.proposalsQty?.plus(1) else p.tasks[indexToUpdate].task.proposalsQty
                    ),
                    proposal = proposal
                )
                p.viewState.updateItem(p.tasks[indexToUpdate])
            }
        }
    }

    abstract fun loadTasks(
        isFirstPage: Boolean = false,
        needRefresh: Boolean = false
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val refreshObserver = k(h(14, this), ErrorHandlers.logError)
        EventBus.events.subscribe(refreshObserver)
        addDisposable(refreshObserver)
    }
}
