/*
 * Credentials exception exposing its message publicly; the no-argument form passes null.
 */
package by.dorrinix.core.exception

class UserBannedException(val messageError: String?) : CredentialsException(messageError) {

    constructor() : this(null)
}
