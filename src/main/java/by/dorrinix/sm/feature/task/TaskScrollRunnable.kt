package by.dorrinix.sm.feature.task

/**
 * Mode 0 targets the active proposal, any other mode the accepted chat.
 */
class TaskScrollRunnable(val activity: TaskActivity, val position: Int, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Set before deferredScrollTask is posted so that task reads the matching action.
                activity.pendingAction = PendingAction.ACTIVE_PROPOSAL
                activity.taskInfoContent.k0(position)
                activity.mainHandler.post(activity.deferredScrollTask)
            }
            else -> {
                activity.pendingAction = PendingAction.ACCEPTED_CHAT
                activity.taskInfoContent.k0(position)
                activity.mainHandler.post(activity.deferredScrollTask)
            }
        }
    }
}
