/*
 * A Flow that collects an upstream through a collector chosen by kind and wrapped around the
 * caller's collector. It covers the user response and two payment-method mappings.
 */
package by.dorrinix.authentication.core.interactor;


import by.dorrinix.payment.core.interactor.MappedPaymentMethodsFlow;
import by.dorrinix.payment.core.interactor.RegularCardsFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import lang.Unit;

public final class AccountFlowMapper implements Flow {
    public final Flow $upstream;
    public final int kind;

    public AccountFlowMapper(Flow upstream, int kind) {
        this.kind = kind;
        this.$upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int i = this.kind;
        Flow upstream = this.$upstream;
        // Kind 0 uses ResponseSuccessCollector and kind 1 uses MappedPaymentMethodsFlow. A
        // suspension marker returns unchanged, and a completed collection gives Unit.
        switch (i) {
            case 0:
                Object userResult = upstream.collect(new ResponseSuccessCollector(collector), continuation);
                return userResult == CoroutineSingletons.COROUTINE_SUSPENDED ? userResult : Unit.INSTANCE;
            case 1:
                Object paymentMethodsResult = upstream.collect(new MappedPaymentMethodsFlow(collector), continuation);
                return paymentMethodsResult == CoroutineSingletons.COROUTINE_SUSPENDED ? paymentMethodsResult : Unit.INSTANCE;
            // Every kind other than 0 and 1 ends here, including negative ones. For example, kind
            // 2 or 7 uses RegularCardsFlow.
            default:
                Object cardsResult = upstream.collect(new RegularCardsFlow(collector), continuation);
                return cardsResult == CoroutineSingletons.COROUTINE_SUSPENDED ? cardsResult : Unit.INSTANCE;
        }
    }
}
