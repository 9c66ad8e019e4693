/*
 * Picks between two results: a value built from EmailCredentials when no token is stored, or a
 * UserCredentialsFlow tagged 3.
 */
package by.dorrinix.authentication.core.interactor

import authstate.EmailCredentials
import by.dorrinix.authentication.core.entity.UserCredentials

class CredentialsValidationLambda(
    private val interactor: TokenBackendHolder,
    private val email: String
) {
    // Without any stored token the user is not requested from the backend
    suspend operator fun invoke(credentials: UserCredentials) =
        if (credentials.accessToken.isEmpty() && credentials.refreshToken.isEmpty())
            /**
             * Both tokens must be empty; with only a refresh token stored, the backend is still
             * queried, even with an empty access token.
             */
            androidx.datastore.core.x_2(1, EmailCredentials(email, credentials)) else {
            UserCredentialsFlow(
                interactor.backend.fetchFlow(credentials.accessToken),
                credentials,
                3
            )
        }
}
