/*
 * Always throws whatever AuthBackend.mapCommonError returns for this backend and e.
 */
package by.dorrinix.authentication.core.backend

internal fun AuthBackend.GenericErrorMapper(e: Throwable): Nothing {
    throw AuthBackend.mapCommonError(this, e)
}
