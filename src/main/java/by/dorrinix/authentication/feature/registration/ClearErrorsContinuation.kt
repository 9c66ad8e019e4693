/*
 * Emits null into mutableState, clearing the registration result that trackRegistration stored
 * there.
 */
package by.dorrinix.authentication.feature.registration

internal suspend fun RegistrationViewModel.clearErrors() {
    mutableState.emit(null)
}
