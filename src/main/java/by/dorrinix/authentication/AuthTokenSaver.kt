/*
 * Stores a refreshed access token in the Android AccountManager for the bound account, under an
 * auth-token type formed from the account type followed by ".user".
 */
package by.dorrinix.authentication

import android.accounts.Account
import by.dorrinix.authentication.core.entity.UserRefreshCredentials

internal class AuthTokenSaver(
    private val repository: AuthRepository,
    private val account: Account
) {
    suspend operator fun invoke(value: UserRefreshCredentials) {
        repository.accountManager.setAuthToken(
            account,
            String.format("%s.user", repository.accountType()),
            value.accessToken
        )
    }
}
