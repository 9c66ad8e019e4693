/*
 * Resumption state for OrderSuccessWrapper.emit: invokeSuspend keeps the incoming value in result,
 * sets the top bit of label and re-enters emit on the same wrapper with this continuation.
 */
package by.dorrinix.payment.feature.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of OrderSuccessWrapper.emit.
public final class PaymentStepContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    final OrderSuccessWrapper this$0;
    Object result;

    public PaymentStepContinuation(OrderSuccessWrapper orderSuccessWrapper, Continuation continuation) {
        super(continuation);
        this.this$0 = orderSuccessWrapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns goes back to the resumer as is.
        return this.this$0.emit(null, this);
    }
}
