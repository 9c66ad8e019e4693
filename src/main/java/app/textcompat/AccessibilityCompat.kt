/*
 * Thin wrappers over Android framework members for pending intents, accessibility events and
 * nodes, text line height, velocity and fling limits, back gestures and input-method cursor info.
 * Most methods pass their arguments straight to one platform member and return its result.
 * sendPendingIntentInBackground also catches cancellation. addVisibleLineBounds walks the lines of
 * a text layout. The object keeps no state, so its methods can be called in any order.
 */
package app.textcompat

import android.app.ActivityOptions
import android.app.PendingIntent
import android.graphics.Rect
import android.util.Log
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.CursorAnchorInfo
import android.widget.TextView
import android.window.BackEvent
import modules.TextLayout
import geometry.LineRange

public object AccessibilityCompat {
    public fun sendPendingIntentInBackground(pendingIntent: PendingIntent): Unit {
        try {
            // Builds basic options that allow a background activity start, converts them to a
            // Bundle and sends the intent with them.
            pendingIntent.send(ActivityOptions.makeBasic()
                .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                .toBundle())
        } catch (ex: PendingIntent.CanceledException) {
            // A canceled intent is only logged, and the caller sees no error.
            Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $ex")
        }
    }

    public fun setEventAccessibilityDataSensitive(event: AccessibilityEvent, sensitive: Boolean): Unit {
        event.isAccessibilityDataSensitive = sensitive
    }

    public fun setNodeAccessibilityDataSensitive(node: AccessibilityNodeInfo, sensitive: Boolean): Unit {
        node.isAccessibilityDataSensitive = sensitive
    }

    /**
     * unit is one of the TypedValue complex-unit constants, so 20f with the sp unit gives a 20sp
     * line height.
     */
    public fun setLineHeight(textView: TextView, unit: Int, lineHeightInUnit: Float): Unit {
        textView.setLineHeight(unit, lineHeightInUnit)
    }

    public fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }

    public fun getAxisVelocity(tracker: VelocityTracker, axis: Int): Float = tracker.getAxisVelocity(axis)

    /**
     * Writes into the caller's Rect instead of returning a new one, so a single Rect can be reused
     * across calls.
     */
    public fun getBoundsInWindow(info: AccessibilityNodeInfo, outBounds: Rect): Unit {
        info.getBoundsInWindow(outBounds)
    }

    public fun getContainerTitle(info: AccessibilityNodeInfo): CharSequence? = info.containerTitle

    public fun getScaledMaximumFlingVelocity(
        configuration: ViewConfiguration,
        orientation: Int,
        size: Int,
        inputSourceType: Int,
    ): Int =
        configuration.getScaledMaximumFlingVelocity(orientation, size, inputSourceType)

    public fun getScaledMinimumFlingVelocity(
        configuration: ViewConfiguration,
        orientation: Int,
        size: Int,
        inputSourceType: Int,
    ): Int =
        configuration.getScaledMinimumFlingVelocity(orientation, size, inputSourceType)

    public fun isAccessibilityDataSensitive(info: AccessibilityNodeInfo): Boolean = info.isAccessibilityDataSensitive

    public fun isRequestFromAccessibilityTool(accessibilityManager: AccessibilityManager): Boolean =
        accessibilityManager.isRequestFromAccessibilityTool

    public fun getBackEventProgress(backEvent: BackEvent): Float = backEvent.progress

    public fun getBackEventTouchY(backEvent: BackEvent): Float = backEvent.touchY

    public fun getBackEventSwipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge

    public fun getBackEventTouchX(backEvent: BackEvent): Float = backEvent.touchX

    public fun addVisibleLineBounds(
        builder: CursorAnchorInfo.Builder,
        layout: TextLayout,
        visibleLineBounds: LineRange,
    ) {
        // An empty visibleLineBounds adds nothing to the builder.
        if (!visibleLineBounds.isEmpty()) {
            // Converts the range's top and bottom coordinates into the first and last line indexes
            // to report.
            var line = layout.observer.getLineForVertical(visibleLineBounds.top)
            val endLine = layout.observer.getLineForVertical(visibleLineBounds.bottom)
            // If the top coordinate maps to a later line than the bottom one, no bounds are added.
            if (line <= endLine) {
                while (true) {
                    // Left and right edges come from layout, while top and bottom come from
                    // layout.observer and are converted to Float for the builder.
                    builder.addVisibleLineBounds(layout.getLineLeft(line),
                        layout.observer.getLineTop(line).toFloat(),
                        layout.getLineRight(line),
                        layout.observer.getLineBottom(line).toFloat())
                    if (line == endLine) {
                        break
                    }
                    line++
                }
            }
        }
    }

    /**
     * Turns off sharing of the sender's identity with the activity these options launch.
     */
    public fun disableShareIdentity(options: ActivityOptions) {
        options.setShareIdentityEnabled(false)
    }
}
