/*
 * Same shape as the other lambdas: it wraps the backend flow for the access token in a
 * UserCredentialsFlow tagged 0.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.entity.UserCredentials

class LoginRequestLambda(private val interactor: ProfileInteractor) {
    suspend operator fun invoke(
        credentials: UserCredentials,
    ) = UserCredentialsFlow(
        interactor.backend.fetchFlow(credentials.accessToken),
        credentials,
        0
    )
}
