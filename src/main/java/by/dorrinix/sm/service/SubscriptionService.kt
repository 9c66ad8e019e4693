/*
 * Runs a background Android service that keeps the signed-in user's realtime channel subscribed
 * through CentrifugeSubscriptionManager. onCreate subscribes once, then attaches
 * SubscriptionEventHandler instances to connectivity, the event bus and authentication events, and
 * stores each in its own Disposable field. onDestroy unsubscribes the channel and disposes them.
 * Dependencies come from Koin through lazy holders, and coroutine work runs on a supervised IO
 * scope that is cancelled on destroy.
 */
package by.dorrinix.sm.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import bus.EventBus
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.payment.core.payment.centrifuge.Channels
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import connection.ChannelSubscriber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import centrifuge.CentrifugeSubscriptionManager
import kotlin.coroutines.CoroutineContext

class SubscriptionService : Service(), CoroutineScope, ChannelSubscriber {

    var userDisposable: Disposable? = null
    var configDisposable: Disposable? = null
    var statusDisposable: Disposable? = null
    var profileDisposable: Disposable? = null

    /**
     * Provider kinds 0, 1 and 2 yield AuthSessionStore, ConnectivityObserver and ProfileInteractor
     * for these three holders. SYNCHRONIZED means that if the main thread and an IO coroutine
     * reach a holder at the same time, the dependency is still resolved only once.
     */
    val userModelHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SubscriptionDependencyProvider(this, 0))

    val profileModelHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SubscriptionDependencyProvider(this, 1))

    val subscriptionInteractorHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SubscriptionDependencyProvider(this, 2))

    /**
     * Without a live connection, it launches a coroutine that subscribes with the access token
     * flow and passes this service as the ChannelSubscriber. With a connection, it subscribes the
     * user channel directly.
     */
    fun subscribeIfAuthorized() {
        val isConnected = CentrifugeManager.isConnected()
        if (!isConnected) {
            launch {
                CentrifugeSubscriptionManager.subscribe(
                    (userModelHolder.value as AuthSessionStore).authManager.accessTokenFlow(),
                    this@SubscriptionService,
                )
            }
        } else {
            CentrifugeSubscriptionManager.subscribeUserChannels(
                this@SubscriptionService,
                buildChannelList(),
            )
        }
    }

    fun buildChannelList(): ArrayList<String> {
        // A missing session user gives a null id, which is passed on to Channels.getUserChannel
        // unchanged. The list always holds exactly one channel.
        val userId = (userModelHolder.value as AuthSessionStore).user?.id
        return ArrayList<String>().apply {
            add(Channels.getUserChannel(Channels.UserType.USER, userId))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * With SupervisorJob, one failed launch does not cancel the scope, so later
     * subscribeIfAuthorized calls can still launch.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * Returning null makes this a start-only service that cannot be bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        subscribeIfAuthorized()
        // Disposing before each reassignment drops any earlier subscription held in that field.
        userDisposable?.dispose()
        userDisposable = (profileModelHolder.value as ConnectivityObserver).observeConnectivity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubscriptionEventHandler(this, SubscriptionEventHandler.CONNECTIVITY_SUBSCRIPTION))
        statusDisposable?.dispose()
        statusDisposable = EventBus.subscriptionEvents.subscribe(SubscriptionEventHandler(this, SubscriptionEventHandler.SUBSCRIPTION_STATUS_CHANGE))
        profileDisposable?.dispose()
        profileDisposable = (userModelHolder.value as AuthSessionStore).authEvents.subscribe(SubscriptionEventHandler(this, SubscriptionEventHandler.USER_AUTHENTICATION))
    }

    override fun onDestroy() {
        CentrifugeSubscriptionManager.unsubscribe(this,
            buildChannelList()
        )
        userDisposable?.dispose()
        configDisposable?.dispose()
        statusDisposable?.dispose()
        profileDisposable?.dispose()
        // Cancelling the context also stops any pending subscribe coroutine started by
        // subscribeIfAuthorized.
        coroutineContext.cancel()
        stopSelf()
        super.onDestroy()
    }

    /**
     * This ChannelSubscriber callback subscribes the user channel list once the connection is up.
     */
    override fun onConnected() {
        CentrifugeSubscriptionManager.subscribeUserChannels(
            this@SubscriptionService,
            buildChannelList()
        )
    }

}
