package by.dorrinix.core.exception

/**
 * Credential failure, with the backend's message where it gave one (else the error property stays null).
 */
class NoAccountAvailableException(message: String? = null) : CredentialsException(message)
