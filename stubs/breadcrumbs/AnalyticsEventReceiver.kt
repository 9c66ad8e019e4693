// Stand-in for crash reporting (Firebase Crashlytics): the analytics event receiver that records an event as a
// breadcrumb, under the invented name breadcrumbs.AnalyticsEventReceiver.
package breadcrumbs

import android.os.Bundle

interface AnalyticsEventReceiver {
    fun recordBreadcrumb(params: Bundle?, name: String?)
}
