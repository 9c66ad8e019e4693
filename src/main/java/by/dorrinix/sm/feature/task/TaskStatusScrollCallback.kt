/*
 * Drives a ProgressControl: active on start, switched off and on again on restart. On completion
 * it sets the pending action to ACCEPTED_CLOSE, scrolls the task content to position and posts
 * mScrollToProposalRunnable to run 100 ms later.
 */
package by.dorrinix.sm.feature.task

import actions.ActionCallback
import widgets.ProgressControl

class TaskStatusScrollCallback(val activity: TaskActivity, val position: Int) : ActionCallback() {
    override fun onComplete() {
        activity.pendingAction = PendingAction.ACCEPTED_CLOSE
        activity.taskInfoContent.smoothScrollToPosition(position)
        activity.mainHandler.postDelayed(activity.mScrollToProposalRunnable, 100L)
    }

    override fun onStart(control: ProgressControl) {
        control.setActive(true)
    }

    override fun onRestart(control: ProgressControl) {
        control.setActive(false)
        control.setActive(true)
    }
}
