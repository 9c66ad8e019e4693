/*
 * Resumption point for a suspended PaymentIdEmitter.emit: invokeSuspend keeps the resumed value,
 * sets the top bit of label and calls emit on the same emitter with this continuation.
 */
package by.dorrinix.payment.feature.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PaymentIdEmitter.emit.
public final class PaymentContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    final PaymentIdEmitter this$0;
    Object result;

    public PaymentContinuation(PaymentIdEmitter paymentIdEmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = paymentIdEmitter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // emit gets null as its value and its return is passed back to the resumer unchanged.
        return this.this$0.emit(null, this);
    }
}
