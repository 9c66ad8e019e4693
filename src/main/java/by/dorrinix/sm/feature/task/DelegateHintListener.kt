package by.dorrinix.sm.feature.task

import com.getkeepsafe.taptargetview.TapTargetView

/**
 * The listener of the delegate hint: once the hint is closed, the list scrolls to the close-delegate row
 * ([position]) and its hint follows, as TaskStatusScrollCallback does.
 */
class DelegateHintListener(@JvmField val activity: TaskActivity, @JvmField val position: Int) : TapTargetView.Listener() {
    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        TaskStatusScrollCallback(activity, position).onComplete()
    }
}
