/*
 * Starts Gmail sign-in: records the Gmail selection with every tracker, then asks the smart lock
 * helper for a credential using the given context.
 */
package by.dorrinix.authentication.feature.base

import android.content.Context
import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType

suspend fun gmailAnalyticsSender(
    viewModel: BaseViewModel,
    context: Context,
    authMethod: AnalyticsCategory,
    pageType: String,
) {
    viewModel.analyticsTrackers.forEach {
        it.trackSelectStep(
            authMethod,
            AnalyticsEventType.GMAIL,
            pageType,
        )
    }
    viewModel.smartLockHelper
        .getCredential(
            context
        )
}
