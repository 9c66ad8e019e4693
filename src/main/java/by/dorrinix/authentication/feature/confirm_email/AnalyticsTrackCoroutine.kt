/*
 * Finishes a successful confirmation: clears loading, publishes the success, then tags every email
 * entry with the user id.
 */
package by.dorrinix.authentication.feature.confirm_email

import auth.AuthSuccess

internal suspend fun ConfirmEmailViewModel.analyticsTrack(success: AuthSuccess) {
    loadingState.emit(false)
    successState.emit(success)
    emails.forEach {
        it.setRegisteredUser(success.userId())
    }
}
