/*
 * Turns a Throwable into error text for the user. getErrorMessage resolves a ready String through
 * a Context. toErrorMessage returns an ErrorMessage that holds either a string resource id or text
 * taken from the exception.
 */
package app.error

import android.content.Context
import by.dorrinix.sm.R
import by.dorrinix.core.exception.BackendBaseException
import by.dorrinix.core.exception.BackendErrorException
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.BadRequestException
import by.dorrinix.core.exception.ConflictException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.core.exception.ValidationException
import kotlin.io.AccessDeniedException

object ErrorMessages {

    @JvmStatic
    fun getErrorMessage(context: Context, throwable: Throwable?, useDefaultMessage: Boolean): String? {
        // Only the branches that fall back use this value. With useDefaultMessage false, a null
        // throwable or an unmatched type yields null.
        val defaultMessage = when {
            useDefaultMessage -> context.getString(R.string.error_default)
            else -> null
        }
        // Branches are tried from top to bottom and the first matching type wins. The
        // BackendErrorException and ValidationException branches return null when there are no
        // HTTP errors, instead of falling back to the default.
        return when (throwable) {
            is InternetException -> context.getString(R.string.error_internet)
            is AccessDeniedException -> context.getString(R.string.error_permission)
            is NotFoundException -> throwable.messageError ?: defaultMessage
            is BackendErrorException -> throwable.getHttpErrors()?.resolveMessage()
            is ValidationException -> throwable.httpErrorsMessages?.resolveMessage()
            is BackendException -> throwable.message
            is ConflictException -> throwable.messageError ?: defaultMessage
            is BackendBaseException -> throwable.error ?: defaultMessage
            else -> defaultMessage
        }
    }

    @JvmStatic
    fun toErrorMessage(throwable: Throwable?): ErrorMessage {
        // Only InternetException, AccessDeniedException and the fallback set a resource id. Every
        // other branch leaves it null and may also produce null text, which gives an ErrorMessage
        // with both fields null.
        var message: Int? = null
        val messageString = when (throwable) {
            is InternetException -> {
                message = R.string.error_internet
                null
            }
            is AccessDeniedException -> {
                message = R.string.error_permission
                null
            }
            is BackendErrorException -> {
                throwable.getHttpErrors()?.resolveMessage()
            }
            is BackendException -> {
                throwable.message
            }
            is ValidationException -> {
                throwable.httpErrorsMessages?.resolveMessage()
            }
            is ConflictException -> {
                throwable.messageError
            }
            is NotFoundException -> {
                throwable.messageError
            }
            is BadRequestException -> {
                throwable.error
            }
            is BackendBaseException -> {
                throwable.error
            }
            else -> {
                message = R.string.error_default
                null
            }
        }
        return ErrorMessage(message, messageString)
    }
}
