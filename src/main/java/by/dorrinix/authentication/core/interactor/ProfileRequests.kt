package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.ConfirmResetPasswordFlow
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** ProfileInteractor's requests, as the backend's other flows run them (errors mapped, on the I/O context). */
object ProfileRequests {
    /** Sets the new password of the reset link (path and key) and signs in with it. */
    @JvmStatic
    fun resetPassword(backend: AuthBackend, path: String, key: String, password: String, repeatPassword: String): Flow<UserCredentials> =
        flow<UserCredentials> { ConfirmResetPasswordFlow(backend, path, key, password, repeatPassword)(this) }
            .catch { throw backend.errorMapper.mapToException(it) }
            .flowOn(backend.ioContext)
}
