package by.dorrinix.authentication

import Gc.n_2
import by.dorrinix.authentication.core.fcm.ClearTokenSentFlag
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import by.dorrinix.authentication.core.fcm.FetchDeviceUuid
import by.dorrinix.authentication.core.fcm.HandlePushSyncError
import by.dorrinix.core.network.ErrorHandlingFlowCollector
import kotlinx.coroutines.flow.A_2
import kotlinx.coroutines.flow.c0_2
import kotlinx.coroutines.flow.k
import kotlinx.coroutines.v_2
import kotlinx.coroutines.x_2
import retrofit2.Response

/**
 * Logout body for [AuthRepository]: stops or resets the FCM token sync,
 * optionally logs out on the server, then clears the stored current
 * account name.
 */
internal class LogoutCoroutine(
    private val owner: AuthRepository,
    private val remoteLogout: Boolean,
    private val triggerCallbacks: Boolean,
) {

    suspend fun run(coroutineScope: v_2) {
        val fcmSender: FcmTokenSender =
            owner.fcmSenderLazy.value

        // apply writes asynchronously; nothing here waits for this flag to reach disk.
        if (!remoteLogout) {
            // Local logout only: mark the FCM token as not sent.
            fcmSender.callback.preferences
                .edit()
                .putBoolean("IS_TOKEN_SEND", false)
                .apply()
        } else {
            // Remote logout: run the FCM token flow and wait for it to finish.
            val authManager = fcmSender.authManager
            val emitter = authManager.authStateFlow()
            val deviceUuidFlow = k.m(FetchDeviceUuid(fcmSender, null), emitter)
            val clearFlagFlow = ClearTokenSentFlag(fcmSender, null)
            val chain = A_2(deviceUuidFlow, clearFlagFlow, 2)
            val withErr = HandlePushSyncError(fcmSender, null).let {
                ErrorHandlingFlowCollector(chain, it, null)
            }
            // Launched in the sender's own scope, not in the caller's coroutineScope.
            k.p(c0_2(withErr), fcmSender.scope).I()
        }

        // This chain starts only after the FCM token chain above was started.
        if (remoteLogout) {
            // Log out on the server, reset the adult restriction state and
            // wait for the request to finish.
            val step2 = k.m({ token: String -> UserRequestLambda(owner).run(token) }, owner.authStateFlow())
            // The response is ignored, so the local adult state is reset whatever the server
            // status code.
            val step3 = { response: Response<*> -> ResetAdultRestrictionLambda(owner).run(response) }
            val step4 = A_2(step2, step3, 2)
            val step5 = { error: Throwable -> LogErrorHandler().run(error) }
            val withErr2 = ErrorHandlingFlowCollector(step4, step5, null)
            k.p(c0_2(withErr2), owner.coroutineScopeStrong).I()
        }

        // Clear the stored current account name.
        if (owner.reviewPreferences.preferences.getString("KEY_CURRENT_ACCOUNT_NAME", null) != null) {
            // commit writes synchronously, so the name is cleared before the notifier below is
            // launched.
            owner.reviewPreferences.preferences.edit()
                .putString("KEY_CURRENT_ACCOUNT_NAME", null)
                .commit()
            if (triggerCallbacks) {
                x_2.w(coroutineScope, n_2.a, AccountsUpdateNotifier(owner, null), 2)
            }
        }
    }
}
