/*
 * Sends a task's close request and shows its progress on the view.
 */
package by.dorrinix.sm.feature.task_close

import by.dorrinix.sm.core.backend.entity.services.price.Currency
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskClose
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskPrice
import by.dorrinix.sm.core.interactor.TaskDetailInteractor
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import by.dorrinix.sm.feature.task.TaskRole
import moxy.InjectViewState
import schedulers.SchedulerProvider
import java.math.BigDecimal

@InjectViewState
class TaskClosePresenter(private val interactor: TaskDetailInteractor, private val schedulers: SchedulerProvider) : BaseMvpPresenter<TaskCloseView>() {

    /**
     * Starts at -1; closeTask sends whatever value this field holds when it is called.
     */
    var taskId = -1L
    var role = TaskRole.CUSTOMER

    /**
     * Progress is shown and the button disabled before the request. The status is COMPLETED or
     * NOT_COMPLETED depending on the flag. A non-null price becomes a TaskPrice of its string form
     * in BYN, so 150.50 is sent as "150.50". The request runs on the io scheduler, its result
     * reaches DispatchingAdapter on the ui scheduler, and the subscription is added with
     * addDestroyDisposable.
     */
    fun closeTask(complete: Boolean, price: BigDecimal?) {
        viewState.showProgress(true)
        viewState.enableButton(false)
        val taskId = this.taskId
        val filtered = (if (complete) TaskStatus.COMPLETED else TaskStatus.NOT_COMPLETED)
        val taskClose = TaskClose(filtered, price?.toString()?.let { TaskPrice(it, Currency.BYN) })
        interactor.refreshTask(taskId, taskClose)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(DispatchingAdapter(0, this))
            .addDestroyDisposable()
    }

}
