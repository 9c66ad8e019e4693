/*
 * Emits null into authSuccess, which the screen reads as no pending success.
 */
package by.dorrinix.authentication.feature.authentication

internal suspend fun AuthenticationViewModel.clearAuthSuccess() {
    authSuccess.emit(null)
}
