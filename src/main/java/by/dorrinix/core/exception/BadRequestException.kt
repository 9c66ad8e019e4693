/*
 * Data class, so two instances with the same message compare equal.
 */
package by.dorrinix.core.exception

data class BadRequestException(private val messageError: String?) :
    BackendBaseException(messageError) {

    constructor() : this(null)
}
