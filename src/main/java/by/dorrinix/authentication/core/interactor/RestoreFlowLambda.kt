/*
 * Wraps the backend flow for the access token, together with the credentials, in a
 * UserCredentialsFlow tagged 2.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.entity.UserCredentials

class RestoreFlowLambda(private val interactor: LogoutInteractor) {
    suspend operator fun invoke(
        credentials: UserCredentials,
    ) = UserCredentialsFlow(
        interactor.backend.fetchFlow(credentials.accessToken),
        credentials,
        2
    )
}
