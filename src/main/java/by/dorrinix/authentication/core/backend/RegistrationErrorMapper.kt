/*
 * Maps a failed registration call to an exception by trying two error shapes on the same body:
 * validation errors with per-field messages first, then a BackendErrors list. Parse failures are
 * logged and treated as no match, and no path returns normally.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.ProfileExistException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RegistrationErrorMapper(
    private val authBackend: AuthBackend
) {
    //@formatter:off
    suspend operator fun invoke(collector: FlowCollector<UserProfile>, throwable: Throwable) {
        val errorBody = BackendErrorMapper2.readErrorBody(throwable)
        // Catching here lets a body of the other shape fall through to the BackendErrors parse
        // instead of aborting the mapping.
        val error3 = try { authBackend.errorMapper.fromJson(BackendValidationError::class.java, errorBody) } catch (e: Throwable) {
            Timber.e(e)
            null
        }
        if (error3 != null) {
            throw BackendException(error3.errors?.let { it[it.keys.first()] }?.get(0))
        }
        val error2 = try { authBackend.errorMapper.fromJson(BackendErrors::class.java, errorBody) } catch (e: Throwable) {
            Timber.e(e)
            null
        } ?: throw throwable

        val errorName = error2.errors?.firstOrNull()?.error
        when (errorName) {
            "user_already_registered" -> throw ProfileExistException(error2.errors?.firstOrNull()?.message)
            else -> throw BackendException(error2.errors?.firstOrNull()?.message)
        }
    }
}
