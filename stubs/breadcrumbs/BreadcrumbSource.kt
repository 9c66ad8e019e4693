// Stand-in for crash reporting (Firebase Crashlytics): BreadcrumbSource (where breadcrumbs come from) under the
// invented name breadcrumbs.BreadcrumbSource.
package breadcrumbs

interface BreadcrumbSource {
    fun registerAnalyticsReceiver(handler: crashlytics.BreadcrumbHandler?)
}
