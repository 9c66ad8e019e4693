/*
 * Builds a UserCredentialsFlow from the backend flow fetched with the access token, keeping the
 * credentials and tagging it with 1.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.entity.UserCredentials

class CredentialsFlowLambda(private val interactor: SessionStoreInteractor) {
    suspend operator fun invoke(
        credentials: UserCredentials,
    ) = UserCredentialsFlow(
        interactor.backend.fetchFlow(credentials.accessToken),
        credentials,
        1
    )
}
