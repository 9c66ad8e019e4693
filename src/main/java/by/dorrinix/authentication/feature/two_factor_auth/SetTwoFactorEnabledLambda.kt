/*
 * Sets whether code input is enabled, but forces it off whenever no attempts remain.
 */
package by.dorrinix.authentication.feature.two_factor_auth

internal suspend fun TwoFactorViewModel.setTwoFactorEnabled(enable: Boolean){
    if (attemptsLeft <= 0) {
        _twoFactorEnabled.emit(false)
    } else {
        _twoFactorEnabled.emit(enable)
    }
}
