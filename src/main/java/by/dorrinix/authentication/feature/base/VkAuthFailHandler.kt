/*
 * Handles a failed VK sign-in by logging the failure description as an analytics step and showing
 * the same text in the snackbar.
 */
package by.dorrinix.authentication.feature.base

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import com.vk.id.VKIDAuthFail
import app.error.ErrorMessage

suspend fun vkAuthFailHandler(
    viewModel: BaseViewModel,
    fail: VKIDAuthFail,
    authMethod: AnalyticsCategory,
    pageType: String,
) {
    viewModel.analyticsTrackers.forEach {
        // No resource id is sent, since the message text comes from the failure itself.
        it.trackAddStep(
            authMethod,
            AnalyticsEventType.VK,
            pageType,
            fail.description,
            null,
        )
    }
    viewModel.snackbarFlow.emit(ErrorMessage(message = fail.description))
}
