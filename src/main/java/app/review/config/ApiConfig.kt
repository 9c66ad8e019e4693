/*
 * Bundles a domain, network client and optional analytics tracker; application and clientId are
 * accepted but not stored.
 */
package app.review.config

import android.app.Application
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import app.network2.NetworkClient

class ApiConfig(
    application: Application?,
    val domain: String,
    val networkClient: NetworkClient,
    clientId: String?,
    val analytics: AnalyticsTracker?
)
