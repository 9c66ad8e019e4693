package offerlistener

import by.dorrinix.sm.core.backend.entity.services.task.TaskFull

/** Hears the offer list's action: the chosen task is offered to the executor. */
interface OnOfferTaskListener {
    fun onOfferTask(task: TaskFull)
}
