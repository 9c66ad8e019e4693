/*
 * Runs a social sign-in. It turns loading on, then collects the interactor's result flow. Each
 * result goes to authResultCollector and each failure to authErrorHandler, and both of these turn
 * loading off again.
 */
package by.dorrinix.authentication.feature.base

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.errorFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import social.SocialType

suspend fun socialLoginFlow(
    viewModel: BaseViewModel,
    socialType: SocialType?,
    socialNetworkToken: String,
    authCode: String,
    idToken: String,
    codeVerifier: String?,
    deviceId: String?,
    state: String?,
    authMethod: AnalyticsCategory,
    method: AnalyticsEventType,
    pageType: String,
) {
    viewModel.loadingFlow.emit(true)
    // launchIn makes this function return at once; collection runs in viewModelScope and stops
    // when that scope is cancelled.
    viewModel.interactor
        .socialSignIn(
            socialType,
            socialNetworkToken,
            authCode,
            idToken,
            codeVerifier,
            deviceId,
            state,
        )
        .onEach { result ->
            authResultCollector(viewModel, socialType, authMethod, method, pageType, result)
        }
        .errorFlow { error ->
            authErrorHandler(viewModel, authMethod, method, pageType, error)
        }
        .launchIn(viewModel.viewModelScope)
}
