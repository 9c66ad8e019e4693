/*
 * Credentials exception created without a message, so its error stays null.
 */
package by.dorrinix.core.exception

class UserUnauthorizedException : CredentialsException(null)
