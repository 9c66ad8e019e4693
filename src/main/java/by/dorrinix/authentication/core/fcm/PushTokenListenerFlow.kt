/*
 * Launches a flow in the given scope that hands one push token to the callback: the saved token if
 * there is one, otherwise a token requested from HMS.
 */
package by.dorrinix.authentication.core.fcm

import by.dorrinix.authentication.AuthConfig
import by.dorrinix.core.network.ignoreErrors
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Emits the saved push token, or requests a new one from HMS when none is saved
suspend fun FcmCoroutineScope.pushTokenListenerFlow(
    onTokenReceived: (String?) -> Unit,
    coroutineScope: CoroutineScope
) {
    val config = AuthConfig.config
    val appId =
        config.appId
    flow {
        // With an empty default, a missing and an empty saved token both fall through to the HMS
        // request.
        val token = preferences.preferences.getString("PUSH_TOKEN", "")
        if (!token.isNullOrEmpty()) {
            emit(token)
        } else {
            // This token is emitted but not saved here; if the request throws, the callback is not
            // called.
            val pushToken: String = HmsInstanceId.getInstance(context)
                .getToken(appId, "HCM")
            emit(pushToken)
        }
    }.ignoreErrors().onEach { token ->
        onTokenReceived(token)
    }.launchIn(coroutineScope)
}
