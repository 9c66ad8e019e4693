/*
 * Clears the stored flag that marks the push token as sent.
 */
package by.dorrinix.authentication.core.fcm

import retrofit2.Response

private suspend fun FcmTokenSender.clearTokenSentFlag(body: Response<Unit>) {
    preferencesStore.preferences.edit().putBoolean("IS_TOKEN_SEND", false).apply()
}
