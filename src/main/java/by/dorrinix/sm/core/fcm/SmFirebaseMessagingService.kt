/*
 * Receives push messages and token refreshes through HmsMessageService. For each message it logs
 * the data, then drops pushes when the session is unauthorized, when the push names another user,
 * or when it is a comment for the proposal chat already open while the app is started. Otherwise
 * the notifier builds and shows a notification. After that, a started app always gets a foreground
 * poll. Dependencies are resolved lazily from the ImageLoader returned by getImageLoader, and new
 * tokens are synced on the token sender's own scope.
 */
package by.dorrinix.sm.core.fcm

import android.content.pm.ApplicationInfo
import by.dorrinix.authentication.core.fcm.syncPushToken
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.fcm.entity.TaskProposal
import by.dorrinix.sm.core.model.AuthSessionStore
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import bus.EventBus
import app.events.NotificationReceiveEvent
import imageloader.ImageLoaderProvider
import imaging.ImageLoader
import kotlinx.coroutines.launch
import logging.Logger3
import messaging.NotificationDependencies
import messaging.PushData
import payload.PushPayloadParser

class SmFirebaseMessagingService : HmsMessageService(), ImageLoaderProvider {

    /**
     * Synchronized lazies let concurrent callbacks resolve each dependency only once, on first
     * use.
     */
    private val messageHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getImageLoader().get<NotificationDependencies>() }
    private val tokenRefresher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getImageLoader().get<AuthSessionStore>() }

    override fun getImageLoader(): ImageLoader = coil3.network.g_2.s();

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger3.info(remoteMessage.dataOfMap.toString())
        Logger3.info(remoteMessage.toString())
        val dependencies = messageHandler
        val data = remoteMessage.dataOfMap
        // Notification fields are read but not used
        remoteMessage.notification?.title
        remoteMessage.notification?.body
        remoteMessage.notification?.imageUrl
        val pushData = PushData(data, false)
        val notifier = dependencies.notifier
        val application = dependencies.application
        val moshi = dependencies.moshi
        val chatState = dependencies.chatState
        val authSessionStore = dependencies.authSessionStore
        // The label lets early returns skip only notification handling; the foreground poll below
        // still runs.
        run handling@{
            try {
                if (authSessionStore.isAuthorized()) {
                    // Skip pushes addressed to another user
                    if (data.containsKey("user_id")) {
                        // A present but null user_id ends handling, a non-numeric one throws into
                        // the catch, and a null signed-in user never matches, e.g. "7" against
                        // user 42 is skipped.
                        val userId = data["user_id"]?.toLong() ?: return@handling
                        if (userId != authSessionStore.user?.id) return@handling
                    }
                    val eventName = if (data.containsKey("event")) data["event"]!! else ""
                    // Skip comment pushes for the opened proposal chat while the app is in foreground
                    if (eventName == "service_market.proposal_comment.created") {
                        // A payload of another type fails this cast, and the catch logs it.
                        val proposal = PushPayloadParser(pushData, moshi, 2).payload.value as TaskProposal?
                        if ((proposal?.proposalId ?: -1L) == chatState.activeChannelId) {
                            val app = application.applicationContext as OnlinerApplication
                            if (app.isStarted) return@handling
                        }
                    }
                    val event = if (data.containsKey("event")) data["event"]!! else ""
                    // Only debuggable builds broadcast the event name, and that name is empty when
                    // the key is absent.
                    if ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        EventBus.subject.onNext(NotificationReceiveEvent(event))
                    }
                    val push = notifier.createHandler(event, pushData, moshi)
                    if (push != null) {
                        notifier.showNotification(notifier.buildNotification(application, push))
                    }
                }
            } catch (e: Throwable) {
                Logger3.error(e)
            }
        }
        // Runs after every message, whether it was shown, skipped or failed.
        if (application.isStarted) {
            dependencies.foregroundRefresher.poll()
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        // Sync runs on the sender's scope, so onNewToken returns without waiting.
        val tokenSender = tokenRefresher.authManager.fcmTokenSender.value
        tokenSender.scope.launch { tokenSender.syncPushToken(refreshedToken) }
    }


}
