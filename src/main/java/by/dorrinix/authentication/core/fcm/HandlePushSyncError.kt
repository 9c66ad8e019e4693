/*
 * Sends a push-sync failure to the sender's shared error logger.
 */
package by.dorrinix.authentication.core.fcm

private fun FcmTokenSender.handlePushSyncError(error: Throwable) {
    FcmTokenSender.logSendTokenError(this, error)
}
