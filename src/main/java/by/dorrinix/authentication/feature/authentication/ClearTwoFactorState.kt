/*
 * Emits null into authenticationState once the screen has forwarded a state to twoFactory.
 */
package by.dorrinix.authentication.feature.authentication

internal suspend fun AuthenticationViewModel.clearTwoFactorState() {
    authenticationState.emit(null)
}
