// Stand-in: an R8-merged Runnable under the minified name E9.j_2; kind 1 is the crash reporter's "set the user id"
// task (the Crashlytics stand-in's core takes the id).
package E9

import com.google.firebase.crashlytics.FirebaseCrashlytics

class j_2(private val kind: Int, private val target: Any, private val value: String) : Runnable {
    override fun run() {
        if (kind == 1) (target as FirebaseCrashlytics.Core).userId = value
    }
}
