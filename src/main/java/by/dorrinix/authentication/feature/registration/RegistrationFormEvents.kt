package by.dorrinix.authentication.feature.registration

/** An edit of the registration form's fields clears the error shown for the last attempt (RegistrationContent). */
internal fun RegistrationViewModel.onFieldsChanged() {
    snackbarFlow.value = null
}
