// Stand-in: R8's two-value task of the activity recreator under the word-package name tasks.PairTask: kind 5 hands
// the relaunched activity's token to its lifecycle check (first: relaunch.LifecycleCheckCallbacks, second: the
// token); kind 6 unregisters the check (first: the Application, second: the callbacks).
package tasks

import android.app.Application
import relaunch.LifecycleCheckCallbacks

class PairTask(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (first as LifecycleCheckCallbacks).currentlyRecreatingToken = second
            else -> (first as Application).unregisterActivityLifecycleCallbacks(second as Application.ActivityLifecycleCallbacks)
        }
    }
}
