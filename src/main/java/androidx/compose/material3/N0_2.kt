package androidx.compose.material3

import by.dorrinix.authentication.core.fcm.FcmTokenSender
import by.dorrinix.authentication.core.fcm.syncPushToken
import by.dorrinix.authentication.core.fcm.syncPushTokenWithUuid
import by.dorrinix.authentication.feature.base.BaseViewModel
import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import social.SocialType

/**
 * App lambdas that R8 merged into one class under a library name; kind picks the lambda and target
 * is what it captured.
 */
class N0_2(private val kind: Int, private val target: Any?) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when (kind) {
            // FcmTokenSender's answer to a fetched push token: a device that sent a token before
            // (DEVICE_UUID saved) replaces its registration, a new one registers.
            12 -> {
                val sender = target as FcmTokenSender
                val token = argument as String? ?: return
                if (sender.preferencesStore.preferences.getString("DEVICE_UUID", null) != null) {
                    sender.syncPushTokenWithUuid(token)
                } else {
                    sender.syncPushToken(token)
                }
            }
            // The start sheet's VK ID button: a VK sign-in tracked on the login page.
            13 -> (target as BaseViewModel).startAuthFlow(SocialType.VK, AnalyticsCategory.LOGIN, AnalyticsEventType.VK, "login_page")
            else -> throw IllegalArgumentException("N0_2 kind $kind")
        }
    }
}
