// Stand-in: AndroidX core's lifecycle check of the activity recreator under the word-package name
// relaunch.LifecycleCheckCallbacks: registered while an activity is relaunched; it records the relaunched activity's
// token (set through tasks.PairTask kind 5) and whether that activity was destroyed.
package relaunch

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LifecycleCheckCallbacks(private var activity: Activity?) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var currentlyRecreatingToken: Any? = null

    @JvmField
    var destroyed = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
            destroyed = true
        }
    }
}
