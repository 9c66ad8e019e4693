package by.dorrinix.authentication.feature.two_factor_auth

import by.dorrinix.authentication.feature.authentication.AuthenticationState

internal suspend fun TwoFactorViewModel.applyTwoFactorData(twoFactoryData: AuthenticationState?){
    // The route's tries are stored; a null state keeps the stored ones and means interval 0. Tries of
    // 0 or less show the rate-limit snackbar instead.
    attemptsLeft = twoFactoryData?.tries ?: attemptsLeft
    applyAttemptLimit(
        attemptsLeft,
        twoFactoryData?.interval ?: 0
    )
    _isSubmitted.emit(true)
}
