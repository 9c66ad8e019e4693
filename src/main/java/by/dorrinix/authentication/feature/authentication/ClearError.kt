/*
 * Resets error to null; the screen calls this whenever the login or password text changes.
 */
package by.dorrinix.authentication.feature.authentication

internal suspend fun AuthenticationViewModel.clearError() {
    error.emit(null)
}
