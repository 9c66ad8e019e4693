/*
 * Scrolls TaskActivity's task content to position and posts mScrollToProposalRunnable. Mode 0
 * first sets the pending action to ACTIVE_PROPOSAL and any other mode sets ACCEPTED_CHAT, which is
 * the only difference between the branches.
 */
package by.dorrinix.sm.feature.task

class TaskScrollRunnable(val activity: TaskActivity, val position: Int, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Set before mScrollToProposalRunnable is posted so that task reads the matching action.
                activity.pendingAction = PendingAction.ACTIVE_PROPOSAL
                activity.taskInfoContent.smoothScrollToPosition(position)
                activity.mainHandler.post(activity.mScrollToProposalRunnable)
            }
            else -> {
                activity.pendingAction = PendingAction.ACCEPTED_CHAT
                activity.taskInfoContent.smoothScrollToPosition(position)
                activity.mainHandler.post(activity.mScrollToProposalRunnable)
            }
        }
    }
}
