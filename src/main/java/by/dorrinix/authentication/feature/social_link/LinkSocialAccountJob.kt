/*
 * Starts a password sign-in for the given session and routes the resulting flow: each result goes
 * to SocialLinkSuccessHandler and each failure to SocialLinkErrorHandler. Loading is switched on
 * first, and both handlers switch it off again.
 */
package by.dorrinix.authentication.feature.social_link

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.catchError
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import social.SocialType

class LinkSocialAccountJob(
    private val viewModel: SocialLinkViewModel,
    private val sessionId: String?,
    private val password: String,
    private val socialType: SocialType?
) {
    suspend fun run() {
        viewModel.loadingState.emit(true)

        // The flow is collected in viewModelScope, so run() returns once collection is launched,
        // not when the sign-in finishes.
        viewModel.authInteractor.signIn(sessionId, password, null)
            .onEach { SocialLinkSuccessHandler(viewModel, socialType)(it) }
            .catchError { SocialLinkErrorHandler(viewModel)(it) }
            .launchIn(viewModel.viewModelScope)
    }
}
