// Stand-in: the stream of card payment statuses under the minified name A2.b_2.a, which the 3-D Secure screen's view
// model (card_3ds.CardChallengeViewModel) observes: the statuses of the realtime channel's card-payment and
// card-authorisation status changes (the payloads bus.EventBus carries), once they are final (PENDING leaves the
// challenge open). An nb.e_2 (the app's Observable) over the real RxJava operators.
package A2

import by.dorrinix.payment.core.payment.centrifuge.events.CardAuthStatusChangedEvent
import by.dorrinix.payment.core.payment.centrifuge.events.CardPaymentStatusChangedEvent
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import io.reactivex.rxjava3.core.Observable

object b_2 {
    @JvmField
    val a: nb.e_2<Status> = nb.e_2.wrap(
        Observable.merge(
            bus.EventBus.events.ofType(CardPaymentStatusChangedEvent.CardPaymentStatusChangedData::class.java)
                .map { it.status },
            bus.EventBus.events.ofType(CardAuthStatusChangedEvent.CardAuthStatusChangedData::class.java)
                .map { it.status },
        ).filter { it != Status.PENDING }
    )
}
