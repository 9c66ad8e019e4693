// Stand-in: Firebase Crashlytics' entry point under the invented name app.crashlytics.TaskCloseView (the API logging
// interceptor's report of a failed call): getInstance() the one reporter, log(message) a line kept with the reports
// (logcat), record(e) a non-fatal error (com.google.firebase.crashlytics.FirebaseCrashlytics.b). Nothing leaves the
// device.
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class TaskCloseView private constructor(private val crashlytics: FirebaseCrashlytics) {

    fun log(message: String) {
        android.util.Log.i("FirebaseCrashlytics", message)
    }

    fun record(error: Throwable) {
        crashlytics.b(error)
    }

    companion object {
        private val reporter: TaskCloseView by lazy { TaskCloseView(FirebaseCrashlytics()) }

        @JvmStatic
        fun getInstance(): TaskCloseView = reporter
    }
}
