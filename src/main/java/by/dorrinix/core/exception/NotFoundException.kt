/*
 * Data class, so equality and hashing follow the public message, default null.
 */
package by.dorrinix.core.exception

data class NotFoundException(val messageError: String?) : BackendBaseException(messageError) {
    constructor() : this(null)
}
