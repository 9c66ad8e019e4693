package tasks

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import moxy.MvpView

/** The view of a task-list presenter: one task row redrawn after its proposal changed. */
interface CustomerReviewsView : MvpView {
    fun updateItem(task: TaskWithProposal) {
    }
}
