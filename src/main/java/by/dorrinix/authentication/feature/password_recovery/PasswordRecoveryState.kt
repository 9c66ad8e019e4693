package by.dorrinix.authentication.feature.password_recovery

/** What the XML recovery screen shows (PasswordRecoveryViewModel.state). */
sealed class PasswordRecoveryState {
    class Loading(val isLoading: Boolean) : PasswordRecoveryState()

    /** The request was refused: [message] under the field, and the explanation [linkResId] (a text with a link). */
    class Error(val message: String, val linkResId: Int) : PasswordRecoveryState()

    object Success : PasswordRecoveryState()
}
