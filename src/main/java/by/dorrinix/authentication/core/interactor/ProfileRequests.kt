package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.ConfirmResetPasswordFlow
import by.dorrinix.authentication.core.backend.HttpResponseChecker
import by.dorrinix.authentication.core.backend.ResetPasswordFlow
import by.dorrinix.authentication.core.backend.ResetPasswordInfoFlow
import by.dorrinix.authentication.core.entity.Recovery
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response

/** ProfileInteractor's and AuthBackendHolder's requests, as the backend's other flows run them (errors mapped, on the I/O context). */
object ProfileRequests {
    /** Sets the new password of the reset link (path and key) and signs in with it. */
    @JvmStatic
    fun resetPassword(backend: AuthBackend, path: String, key: String, password: String, repeatPassword: String): Flow<UserCredentials> =
        flow<UserCredentials> { ConfirmResetPasswordFlow(backend, path, key, password, repeatPassword)(this) }
            .catch { throw backend.errorMapper.mapToException(it) }
            .flowOn(backend.ioContext)

    /** Checks that the reset link (its path) is still valid: emits the answer, fails with the mapped error. */
    @JvmStatic
    fun checkResetPasswordLink(backend: AuthBackend, path: String): Flow<Response<*>> =
        flow<Response<*>> { backend.ResetPasswordInfoFlow(path, HttpResponseChecker(this)) }
            .catch { throw backend.errorMapper.mapToException(it) }
            .flowOn(backend.ioContext)

    /** Asks for a password reset letter to [email]; emits the address the letter went to. */
    @JvmStatic
    fun recoverPassword(backend: AuthBackend, email: String): Flow<String?> =
        flow<Recovery> { ResetPasswordFlow(backend, email)(this) }
            .map { it.recoveryEmail }
            .catch { throw backend.errorMapper.mapToException(it) }
            .flowOn(backend.ioContext)
}
