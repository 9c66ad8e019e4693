package by.dorrinix.sm.feature.task

import com.getkeepsafe.taptargetview.TapTargetView

/**
 * The listener of the delegate hint: once the hint is closed, the list scrolls to the close-delegate row
 * ([position]) and, 100 ms later, the screen's hint check (mScrollToProposalRunnable) shows that row's hint.
 * The task package holds the same step in another version, over a listener base that stands nowhere.
 */
class DelegateHintListener(@JvmField val activity: TaskActivity, @JvmField val position: Int) : TapTargetView.Listener() {
    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        activity.pendingAction = PendingAction.ACCEPTED_CLOSE
        activity.taskInfoContent.smoothScrollToPosition(position)
        activity.mainHandler.postDelayed(activity.mScrollToProposalRunnable, 100L)
    }
}
