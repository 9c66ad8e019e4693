// Stand-in for crash reporting (Firebase Crashlytics): AnalyticsEventLogger (logs a crash as an analytics event)
// under the invented name analytics.CrashEventLogger.
package analytics

import android.os.Bundle

interface CrashEventLogger {
    fun logCrashEvent(params: Bundle?)
}
