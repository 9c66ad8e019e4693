package bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import payment.PaymentMethodList

/**
 * The app-wide event bus. `events`, `subject` and `subscriptionEvents` are one bus under three names, so
 * every event posted reaches every listener: the realtime channel's messages reach the subscription
 * service, and the profile it reloads reaches the screens.
 */
object EventBus {

    @JvmField
    val events: PublishSubject<Any> = PublishSubject.create()

    @JvmField
    val subject: PublishSubject<Any> = events

    @JvmField
    val subscriptionEvents: PublishSubject<Any> = events

    /** A user's payment methods (user id, methods), for the payment choice screen. */
    @JvmField
    val paymentMethodsEvents: PublishSubject<Pair<Long?, PaymentMethodList>> = PublishSubject.create()

    /** Events of one type posted from now on. */
    @JvmStatic
    fun <T : Any> observe(type: Class<T>): Observable<T> = events.ofType(type)

    @JvmStatic
    fun <T : Any> listen(type: Class<T>): Observable<T> = observe(type)

    @JvmStatic
    fun <T : Any> subscribe(type: Class<T>): Observable<T> = observe(type)
}
