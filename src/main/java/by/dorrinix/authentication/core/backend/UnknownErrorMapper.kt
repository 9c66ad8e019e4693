package by.dorrinix.authentication.core.backend

internal fun AuthBackend.UnknownErrorMapper(e: Throwable): Nothing {
    // Always throws; the thrown value is whatever mapTwoAuthError(e) returns.
    throw mapTwoAuthError(e)
}
