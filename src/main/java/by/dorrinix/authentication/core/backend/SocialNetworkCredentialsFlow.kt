/*
 * Sends social sign-in data as a SocialAuthBody to userApi.socialNetworkCredentials and emits the
 * returned UserSocialCredentials to the collector.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.SocialAuthBody
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.UserSocialCredentials
import social.SocialType

internal suspend fun AuthBackend.SocialNetworkCredentialsFlow(
    socialType: SocialType?,
    socialNetworkToken: String?,
    authCode: String?,
    idToken: String?,
    codeVerifier: String?,
    deviceId: String?,
    state: String?,
    collector: FlowCollector<UserSocialCredentials>
) {
    // A null socialType sends a null network name, and every other field passes through as given,
    // nulls included.
    collector.emit(userApi.socialNetworkCredentials(SocialAuthBody(
        socialType?.apiName(),
        socialNetworkToken,
        authCode,
        idToken,
        codeVerifier,
        deviceId,
        state
    )))
}
