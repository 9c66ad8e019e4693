// Stand-in for crash reporting (Firebase Crashlytics): CrashlyticsWorkers (its common and disk-write workers) under
// the invented name workers.WorkerPool.
package workers

class WorkerPool {
    @JvmField
    val common = crashlytics.Worker()

    @JvmField
    val diskWriter = crashlytics.Worker()
}
