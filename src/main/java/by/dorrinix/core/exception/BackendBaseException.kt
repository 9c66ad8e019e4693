/*
 * IOException base for backend failures that keeps the readable error text, null when none, while
 * the exception message falls back to an empty string once a constructor receives an error.
 */
package by.dorrinix.core.exception

import by.dorrinix.core.backend.HttpErrors
import java.io.IOException
import retrofit2.HttpException

open class BackendBaseException : IOException {
    var error: String? = null
        private set

    constructor()

    constructor(error: String?) : super(error ?: "") {
        this.error = error
    }

    constructor(errors: HttpErrors?, error: HttpException) : super(errors?.resolveMessage() ?: "", error) {
        this.error = errors?.resolveMessage()
    }
}
