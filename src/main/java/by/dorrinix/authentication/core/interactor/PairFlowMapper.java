/*
 * A Flow whose kind picks one of two uses of an upstream. Kind 0 passes each value through a
 * sign-in response collector built from two strings. Any other kind joins the upstream with a
 * second flow through a payment-method merge function.
 */
package by.dorrinix.authentication.core.interactor;

import by.dorrinix.payment.core.interactor.MergePaymentMethodsFunction;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.x_2;
import lang.Unit;

public final class PairFlowMapper implements Flow {
    public final Object $argument;
    public final Serializable $secondArgument;
    public final Flow $upstream;
    public final int kind;

    /**
     * The second argument is typed Serializable, so kind 0 takes a String there and the other kind
     * takes a MergePaymentMethodsFunction. Any mismatch shows up as ClassCastException in collect.
     */
    public PairFlowMapper(Flow upstream, Object argument, Serializable secondArgument, int kind) {
        this.kind = kind;
        this.$upstream = upstream;
        this.$argument = argument;
        this.$secondArgument = secondArgument;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int i = this.kind;
        Object obj = this.$argument;
        Flow upstream = this.$upstream;
        switch (i) {
            // Both strings go, in order, to SignInResponseCollector with the caller's collector. A
            // suspension marker is passed back, otherwise Unit.
            case 0:
                Object signInResult = upstream.collect(new SignInResponseCollector(collector, (String) obj, (String) this.$secondArgument), continuation);
                return signInResult == CoroutineSingletons.COROUTINE_SUSPENDED ? signInResult : Unit.INSTANCE;
            // Here the argument must be a Flow. The v_2 value gets the upstream, that flow, the
            // collector and the merge function, and x_2.j runs it.
            default:
                // Combines the upstream flow with the other flow through the merge function.
                Flow other = (Flow) obj;
                MergePaymentMethodsFunction merge = (MergePaymentMethodsFunction) this.$secondArgument;
                Object combinedResult = x_2.j(new kotlinx.coroutines.flow.internal.v_2(upstream, other, collector, merge, null), continuation);
                return combinedResult == CoroutineSingletons.COROUTINE_SUSPENDED ? combinedResult : Unit.INSTANCE;
        }
    }
}
