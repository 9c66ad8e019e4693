package by.dorrinix.authentication.feature.two_factor_auth

/** What the XML two-factor screen shows (TwoFactorAuthActivity, from its view model's viewState). */
sealed class TwoFactorAuthViewState {
    /** Waiting for the code. */
    object Idle : TwoFactorAuthViewState()

    /** A new code was sent; [tries] more may be asked for. */
    class CodeSent(val tries: Int) : TwoFactorAuthViewState()

    object Loading : TwoFactorAuthViewState()

    /** The code was right: the session is kept. */
    object Success : TwoFactorAuthViewState()

    /** The backend refused the code. */
    object SmsCodeError : TwoFactorAuthViewState()

    class Error(val error: String) : TwoFactorAuthViewState()
}
