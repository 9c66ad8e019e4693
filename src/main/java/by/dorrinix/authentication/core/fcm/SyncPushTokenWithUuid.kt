/*
 * Registers the push token like syncPushToken, but first calls authorize with a stored or derived
 * UUID. Success saves the returned UUID and sets the sent flag; failures in either call are
 * logged.
 */
package by.dorrinix.authentication.core.fcm

import by.dorrinix.core.network.ignoreErrors
import app.core2.CodecHelpers
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun FcmTokenSender.syncPushTokenWithUuid(token: String) {

    // Stored device UUID, or a freshly derived one when none was saved yet
    val uuid = preferencesStore.preferences
        .getString("DEVICE_UUID", null) ?: CodecHelpers.getDeviceUuid(context)

    // The uuid is read once per call, so every later access token is authorized with that same
    // value.
    authStore
        .accessTokenFlow()
        .flatMapConcat { accessToken ->
            backend
                .authorizeFlow(accessToken, uuid)
                .flatMapConcat {
                    // flatMapConcat runs this verify call after each authorize emission, so
                    // verification never starts before authorization responds.
                    backend.verifyTwoAuthFlow(
                        accessToken,
                        CodecHelpers.getDeviceUuid(context),
                        token
                    )
                }
        }
        .onEach { data ->
            preferencesStore.preferences
                .edit()
                .putString("DEVICE_UUID", data.uuid)
                .apply()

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
