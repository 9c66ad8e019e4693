/*
 * Open base for credential failures; the no-argument form leaves the error null.
 */
package by.dorrinix.core.exception

open class CredentialsException : BackendBaseException {
    constructor() : super(null)
    constructor(message: String?) : super(message)
}
