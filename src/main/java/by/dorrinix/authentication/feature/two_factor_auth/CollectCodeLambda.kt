/*
 * Ends a successful code request: clears processing, then publishes the AuthSuccess.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import auth.AuthSuccess

internal suspend fun TwoFactorViewModel.collectCode(it: AuthSuccess){
    _isProcessing.emit(false)
    _inputCode.emit(it)
}
