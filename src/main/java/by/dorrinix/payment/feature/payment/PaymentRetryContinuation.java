/*
 * Saved state for resuming PaymentSuccessWrapper.emit; invokeSuspend records the resumed value in
 * result and calls emit on the same wrapper with a null value and itself.
 */
package by.dorrinix.payment.feature.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PaymentSuccessWrapper.emit.
public final class PaymentRetryContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    final PaymentSuccessWrapper this$0;
    Object result;

    public PaymentRetryContinuation(PaymentSuccessWrapper paymentSuccessWrapper, Continuation continuation) {
        super(continuation);
        this.this$0 = paymentSuccessWrapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets bit 31 only: label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
