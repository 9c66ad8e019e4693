/*
 * Immutable holder for a Google server client id, compared by value.
 */
package authentication.config

data class GoogleAuthConfig(val serverClientId: String)
