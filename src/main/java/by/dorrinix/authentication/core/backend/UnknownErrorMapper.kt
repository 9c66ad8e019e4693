package by.dorrinix.authentication.core.backend

internal fun AuthBackend.UnknownErrorMapper(e: Throwable): Nothing {
    // Always throws; the thrown value is whatever AuthBackend.mapTwoAuthError(this, e) returns.
    throw AuthBackend.mapTwoAuthError(this, e)
}
