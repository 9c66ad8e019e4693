/*
 * Backend exception with a message, key and HTTP errors; only the message reaches the base class.
 */
package by.dorrinix.core.exception

import by.dorrinix.core.backend.HttpErrors

class ConflictException(
    val messageError: String?,
    private val keyError: String?,
    private val httpErrorsMessages: HttpErrors?
) : BackendBaseException(messageError) {

    constructor() : this(null, null, null)
}
