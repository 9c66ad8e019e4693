/*
 * Picks the device UUID, preferring the saved value over a freshly derived one, and starts the
 * backend authorize flow with it.
 */
package by.dorrinix.authentication.core.fcm

import app.core2.CodecHelpers
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

private suspend fun FcmTokenSender.fetchDeviceUuid(accessToken: String): Flow<Response<*>> {
    val uuid = preferencesStore.preferences.getString("DEVICE_UUID", null) ?: CodecHelpers.getDeviceUuid(context)
    return backend.authorizeFlow(accessToken, uuid)
}
