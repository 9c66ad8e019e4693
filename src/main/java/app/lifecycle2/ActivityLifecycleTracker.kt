/*
 * Counts started activities to tell when the app as a whole comes to the foreground or goes to the
 * background. When the count leaves zero it posts an event, sets application.isStarted, polls the
 * auth component and posts BackgroundFetchActivateEvent. When the count returns to zero it posts
 * AppBackgroundEvent and clears the flag. The tracker relies on each start being paired with a
 * stop.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.collection.ArraySet
import appstate.AppBackgroundEvent
import bus.EventBus
import by.dorrinix.authentication.feature.auth_sheet.AuthenticationSheetActivity
import by.dorrinix.sm.OnlinerApplication
import fetch.BackgroundFetchActivateEvent
import io.reactivex.rxjava3.internal.operators.observable.K_2

class ActivityLifecycleTracker(
    private val application: OnlinerApplication
) : Application.ActivityLifecycleCallbacks {

    private val activityNames = ArraySet<String>(0)

    /** The activities the Application names at start (the launcher, the routers, the auth sheet). */
    val excludedActivities: ArraySet<String> get() = activityNames

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means none is
     * visible.
     */
    private var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is AuthenticationSheetActivity && activity.isFinishing) {
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the start that finds zero counts as entering the foreground; starting A and then B
        // fires the events once, for A.
        if (startedCount == 0) {
            val activityName = activity::class.java.name
            if (activityName in activityNames) {
            } else {
            }

            EventBus.events.onNext(K_2(3))
            application.isStarted = true
            application.authLazy.value.poll()
            EventBus.events.onNext(BackgroundFetchActivateEvent())
        }
        // The count is raised after the check, so the check above sees the old value.
        startedCount += 1
    }

    override fun onActivityStopped(activity: Activity) {
        // The pre-decrement makes the stop that takes the count from 1 to 0 the one that signals
        // background.
        if (--startedCount == 0) {
            val activityName = activity::class.java.name
            if (activityName in activityNames) {
            } else {
            }

            EventBus.events.onNext(AppBackgroundEvent(3))
            application.isStarted = false
        }
    }
}
