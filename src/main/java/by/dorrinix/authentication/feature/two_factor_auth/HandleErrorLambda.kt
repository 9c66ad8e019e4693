/*
 * Re-enables input before handleError runs, so an attempt limit applied there can still turn it
 * off.
 */
package by.dorrinix.authentication.feature.two_factor_auth

internal suspend fun TwoFactorViewModel.handleErrorLambda(e: Throwable){
    _twoFactorEnabled.emit(true)
    handleError(e)
}
