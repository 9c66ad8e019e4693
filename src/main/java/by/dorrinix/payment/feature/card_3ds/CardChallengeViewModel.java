/*
 * Starts with statusFlow holding ChallengeResult.NOTHING and, on construction, subscribes to the
 * stream A2.b_2.a; each Status received is passed, with the view model, to a new
 * Card3dsStatusCoroutine, and the observer is handed to resources.b.
 */
package by.dorrinix.payment.feature.card_3ds;

import androidx.lifecycle.W_2;

import by.dorrinix.core.mvvm.BaseViewModel;
import by.dorrinix.payment.core.payment.centrifuge.events.Status;

import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.u0_2;


public final class CardChallengeViewModel extends BaseViewModel {
    public final u0_2<ChallengeResult> statusFlow;

    public CardChallengeViewModel() {
        u0_2<ChallengeResult> flow = k.b(ChallengeResult.NOTHING);
        this.statusFlow = flow;
        nb.e_2 stream = A2.b_2.a;
        // Each status goes to onPaymentStatus$lambda$0 (R8 merged this lambda into androidx.core.view.r_2 as its kind
        // 10; that class is in the build, this view model not yet).
        io.reactivex.rxjava3.functions.Consumer<Status> statusConsumer = status -> onPaymentStatus$lambda$0(this, status);
        io.reactivex.rxjava3.functions.Consumer<Throwable> errorConsumer = sb.b_2.e;
        // getClass() on a null stream throws NullPointerException here, before any subscription is
        // made.
        stream.getClass();
        // Errors from the stream go to sb.b_2.e, not to the status consumer.
        io.reactivex.rxjava3.internal.observers.k observer = new io.reactivex.rxjava3.internal.observers.k(statusConsumer, errorConsumer);
        stream.p(observer);
        this.resources.b(observer);
    }

    public static final void onPaymentStatus$lambda$0(CardChallengeViewModel cardChallengeViewModel, Status status) {
        kotlinx.coroutines.x_2.w(W_2.h(cardChallengeViewModel), null, new Card3dsStatusCoroutine(status, cardChallengeViewModel, null), 3);
    }
}
