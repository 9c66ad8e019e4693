package by.dorrinix.payment.feature.card_3ds;

import androidx.core.view.r_2;
import androidx.lifecycle.W_2;

import by.dorrinix.core.mvvm.BaseViewModel;
import by.dorrinix.payment.core.payment.centrifuge.events.Status;

import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.u0_2;

import app.delegate.x_2;

public final class CardChallengeViewModel extends BaseViewModel {
    public final u0_2<ChallengeResult> statusFlow;

    /**
     * The status flow starts at NOTHING, before any payment status arrives.
     */
    public CardChallengeViewModel() {
        u0_2<ChallengeResult> flow = k.b(ChallengeResult.NOTHING);
        this.statusFlow = flow;
        nb.e_2 stream = A2.b_2.a;
        r_2 statusConsumer = new r_2(10, this);
        x_2 errorConsumer = sb.b_2.e;
        // getClass() throws NullPointerException here if stream is null, before any observer is
        // created.
        stream.getClass();
        io.reactivex.rxjava3.internal.observers.k observer = new io.reactivex.rxjava3.internal.observers.k(statusConsumer, errorConsumer);
        stream.p(observer);
        // The observer is handed to resources so the subscription can be released together with
        // the view model.
        this.resources.b(observer);
    }

    /**
     * Each status is handled in its own coroutine started from this view model.
     */
    public static final void onPaymentStatus$lambda$0(CardChallengeViewModel cardChallengeViewModel, Status status) {
        kotlinx.coroutines.x_2.w(W_2.h(cardChallengeViewModel), null, new Card3dsStatusCoroutine(status, cardChallengeViewModel, null), 3);
    }
}
