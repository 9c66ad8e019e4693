package by.dorrinix.core.exception

/**
 * Credential failure with no message, so the error property stays null.
 */
class NoAccountAvailableException : CredentialsException(null)
