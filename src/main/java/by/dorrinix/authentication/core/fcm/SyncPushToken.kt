/*
 * Registers the push token with the backend for each emitted access token, using a derived device
 * UUID. On success it saves the returned UUID and sets the sent flag; errors are logged.
 */
package by.dorrinix.authentication.core.fcm

import by.dorrinix.core.network.ignoreErrors
import app.core2.CodecHelpers
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun FcmTokenSender.syncPushToken(token: String) {

    authStore
        .accessTokenFlow()
        .flatMapConcat { accessToken ->
            backend.verifyTwoAuthFlow(
                accessToken,
                CodecHelpers.getDeviceUuid(context),
                token
            )
        }
        .onEach { data ->
            preferencesStore.preferences
                .edit()
                .putString("DEVICE_UUID", data.uuid)
                .apply()

            // clearTokenSentFlag resets this flag to false.
            preferencesStore.preferences
                .edit()
                .putBoolean("IS_TOKEN_SEND", true)
                .apply()
        }
        .ignoreErrors { syncError ->
            FcmTokenSender.logSendTokenError(this, syncError)
        }
        .launchIn(scope)
}
