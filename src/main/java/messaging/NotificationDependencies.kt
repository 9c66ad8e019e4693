package messaging

import app.notification.CoreNotificationCreator
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.interactor.CountersInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import channel.ChannelRepository
import com.squareup.moshi.Moshi

/**
 * What the push service needs to handle one message: the notification builder, the app (is it in
 * the foreground), the JSON reader, the opened chat, the session (whose pushes these are) and the
 * counters, polled again when a push arrives while the app is on screen.
 */
class NotificationDependencies(
    val application: OnlinerApplication,
    val moshi: Moshi,
    val notifier: CoreNotificationCreator,
    val chatState: ChannelRepository,
    val authSessionStore: AuthSessionStore,
    val foregroundRefresher: CountersInteractor,
)
