/*
 * Reacts to lifecycle events in one of three ways chosen by kind, with first and second holding
 * the objects each branch casts and uses. One branch refreshes a permission status on a chosen
 * event, one attaches a back dispatcher on ON_CREATE, and the rest report page views.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.belverix.BackNavigationDispatcher
import app.belverix.TaskHostActivity
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import permissions.PermissionStateHolder
import ui.backhandler.BackHandlerCompat

internal class LifecycleDispatcher(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : LifecycleEventObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // Re-reads the permission's status when the watched event arrives, unless it is granted.
                val lifecycleEvent = first as Lifecycle.Event
                val stateHolder = second as PermissionStateHolder
                // A Granted status is never re-read; any other status is replaced by
                // currentStatus() each time the watched event arrives.
                if (event == lifecycleEvent && stateHolder.status.value != PermissionStateHolder.Granted) {
                    stateHolder.status.value = stateHolder.currentStatus()
                }
            }

            1 -> {
                // Attaches the activity's back dispatcher once the activity is created.
                val target = first as BackNavigationDispatcher
                val activity = second as TaskHostActivity
                if (event == Lifecycle.Event.ON_CREATE) {
                    target.backDispatcher = BackHandlerCompat.getBackDispatcher(activity)
                    target.addCallback(target.onBackPressedCallback)
                }
            }

            else -> {
                val trackers = first as List<AnalyticsTracker>
                val screenView = second as String
                when (event) {
                    // ON_CREATE reports even an empty screenView, while ON_RESUME skips it. A
                    // non-empty name is reported once on create and again on every resume.
                    Lifecycle.Event.ON_CREATE -> trackers.forEach { it.trackPageView(screenView) }
                    Lifecycle.Event.ON_RESUME -> if (screenView.isNotEmpty()) {
                        trackers.forEach { it.trackPageView(screenView) }
                    }

                    else -> {}
                }
            }
        }
    }
}
