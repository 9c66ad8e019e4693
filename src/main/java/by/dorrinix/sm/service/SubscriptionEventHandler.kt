/*
 * Reacts to the events SubscriptionService listens for, with kind choosing the event type:
 * authentication changes, subscription status changes or connectivity updates. The authentication
 * and connectivity paths call back into the service to subscribe or unsubscribe its realtime
 * channel. A status change restarts a profile refresh, and that refresh's disposable is kept on
 * the service.
 */
package by.dorrinix.sm.service

import by.dorrinix.payment.core.entity.subscriptions.SubscriptionStatus
import by.dorrinix.payment.core.payment.centrifuge.events.SubscriptionStatusChangedEvent.SubscriptionStatusChangedData
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.model.AuthenticationEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import G7.a_2
import centrifuge.CentrifugeSubscriptionManager

class SubscriptionEventHandler(val service: SubscriptionService, val kind: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        // The else branch handles CONNECTIVITY_SUBSCRIPTION and any unknown kind, and it casts the
        // event to the network state.
        val kind = this.kind
        when {
            kind == USER_AUTHENTICATION -> {
                // An unavailable account unsubscribes the channel list built from the current
                // session user.
                if ((t as AuthenticationEvent).isAccountAvailable) {
                    service.subscribeIfAuthorized()
                } else CentrifugeSubscriptionManager.unsubscribe(
                    service,
                    service.buildChannelList()
                )
            }
            kind == SUBSCRIPTION_STATUS_CHANGE -> {
                // Only ACTIVE or PENDING status data restarts the refresh. Other statuses and
                // other event types on the bus are ignored.
                if (t is SubscriptionStatusChangedData && t.status == SubscriptionStatus.ACTIVE
                    || t is SubscriptionStatusChangedData && t.status == SubscriptionStatus.PENDING
                ) {
                    // Disposing the previous chain first keeps at most one profile refresh running
                    // per service.
                    service.configDisposable?.dispose()
                    service.configDisposable = (service.subscriptionInteractorHolder.value as ProfileInteractor).observeProfile()
                        .map(ProfileEventHandler.PROFILE_MAPPER)
                        .onErrorReturn(ProfileEventHandler.PROFILE_ERROR_MAPPER)
                        .startWith(Observable.fromCallable(ProfileCallable.INSTANCE))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProfileEventHandler.PROFILE_SAVER)
                }
            }
            else -> if ((t as a_2).e) service.subscribeIfAuthorized()
        }
    }

    companion object {
        public const val USER_AUTHENTICATION = 0
        public const val SUBSCRIPTION_STATUS_CHANGE = 1
        public const val CONNECTIVITY_SUBSCRIPTION = 2
    }
}
