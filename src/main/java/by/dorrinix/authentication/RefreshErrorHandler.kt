/*
 * Handles a failed token refresh from inside a flow's catch block and never emits. When
 * BackendErrorMapper3 maps the error to a non-null throwable, the account is logged out and that
 * throwable is thrown. Otherwise the original error is rethrown and no logout happens.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.backend.BackendErrorMapper3
import by.dorrinix.authentication.core.crashlytics.LogoutException
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshErrorHandler(
    private val repository: AuthRepository
) {
    suspend operator fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        val throwable = BackendErrorMapper3.mapToIoException(
            e,
            repository.backendErrorMapper.value
        )

        if (throwable != null) {
            repository.logger.log(
                "Logout from Flow because account is exist but refresh credentials from server was failed",
                LogoutException()
            )
            repository.logout(true, true)
            throw throwable
        } else {
            throw e
        }
    }
}
