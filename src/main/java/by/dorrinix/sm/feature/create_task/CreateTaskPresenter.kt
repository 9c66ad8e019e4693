package by.dorrinix.sm.feature.create_task

import app.state.CatalogState
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import moxy.InjectViewState

/**
 * The create-task host's presenter: it holds the task form the two steps fill in, and hands the screen what the
 * steps post on the bus (the toolbar's title pair, the notice that the account is suspended).
 */
@InjectViewState
class CreateTaskPresenter(
    val taskCache: TaskFormModel,
    val catalogState: CatalogState,
) : BaseMvpPresenter<CreateTaskView>() {

    /** The task being edited (the "task_edit" extra); null while a new task is created. It is the form's task, which both steps fill in. */
    var task: TaskFull?
        get() = taskCache.task
        set(value) { taskCache.task = value }

    /** Set when the screen was opened to offer a task to one executor (the "executor_id" extra). */
    var taskPending = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        disposeOnDestroy(bus.EventBus.observe(KeyValuePair::class.java).subscribe { viewState.setState(it) })
        disposeOnDestroy(bus.EventBus.observe(SuspendedToastEvent::class.java).subscribe { viewState.showSuspendedToast() })
    }
}
