/*
 * Backend exception carrying an optional message that defaults to null.
 */
package by.dorrinix.core.exception

class AccessDeniedException(private val messageError: String? = null) :
    BackendBaseException(messageError)
