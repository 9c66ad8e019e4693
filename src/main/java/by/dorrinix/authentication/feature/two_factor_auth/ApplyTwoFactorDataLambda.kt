package by.dorrinix.authentication.feature.two_factor_auth

import by.dorrinix.authentication.feature.authentication.AuthenticationState

internal suspend fun TwoFactorViewModel.applyTwoFactorData(twoFactoryData: AuthenticationState?){
    // A null state means interval 0; attemptsLeft of 0 or less shows the rate-limit snackbar
    // instead.
    applyAttemptLimit(
        attemptsLeft,
        twoFactoryData?.interval ?: 0
    )
    _isSubmitted.emit(true)
}
