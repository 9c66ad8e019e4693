/*
 * Backend exception with an optional message; the no-argument form passes null.
 */
package by.dorrinix.core.exception

class ConflictModifyException(private val messageError: String?) :
    BackendBaseException(messageError) {

    constructor() : this(null)
}
