/*
 * An RxJava Function that applies the coroutine path's refresh rules inside an Rx chain. In mode 0
 * the input must be UserRefreshCredentials; its expiresIn is stored before the token is returned.
 * In any other mode the input must be a Throwable. If BackendErrorMapper3 maps it to a non-null
 * throwable, the account is logged out and a failing Single carrying the mapped error is returned.
 * A null mapping returns a failing Single with the original error and no logout.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.backend.BackendErrorMapper3
import by.dorrinix.authentication.core.crashlytics.LogoutException
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class RefreshResultMapper(
    private val repository: AuthRepository,
    private val mode: Int
) : Function<Any, Any> {
    // Mode 0 maps refreshed credentials to the access token; any other mode maps a refresh error.
    override fun apply(value: Any): Any {
        when (mode) {
            0 -> {
                val result = value as UserRefreshCredentials
                repository.updateExpiresIn(result.expiresIn)
                return result.accessToken
            }
            else -> {
                val thrown = value as Throwable
                var throwable = BackendErrorMapper3.mapToIoException(
                    thrown,
                    repository.backendErrorMapper.value
                )

                return if (throwable != null) {
                    repository.logger.log(
                        "Logout from RxJava because account is exist but refresh credentials from server was failed",
                        LogoutException()
                    )
                    repository.logout(true, true)
                    Single.error<Any>(throwable)
                } else {
                    Single.error<Any>(thrown)
                }
            }
        }
    }
}
