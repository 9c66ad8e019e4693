package by.dorrinix.core.exception

/**
 * Exception for cases when user has entered invalid 2auth code.
 *
 */
class TwoAuthWrongCodeException(val details: String?, private val attempts: Int) : Exception()
