/*
 * Ends a failed sign-in: clears the loading state, lets the view model handle the error, then
 * reports the resulting snackbar message to every analytics tracker.
 */
package by.dorrinix.authentication.feature.base

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType

suspend fun authErrorHandler(
    viewModel: BaseViewModel,
    authMethod: AnalyticsCategory,
    method: AnalyticsEventType,
    pageType: String,
    error: Throwable,
) {
    viewModel.loadingFlow.emit(false)
    viewModel.handleAuthError(error)
    // Read only after handleAuthError runs, so trackers get the snackbar text and resource id
    // current at that point, and either may be null.
    val message: String? = viewModel.snackbarFlow.value?.messageString
    val messageRes: Int? = viewModel.snackbarFlow.value?.message
    viewModel.analyticsTrackers.forEach {
        it.trackAddStep(
            authMethod,
            method,
            pageType,
            message,
            messageRes,
        )
    }
}
