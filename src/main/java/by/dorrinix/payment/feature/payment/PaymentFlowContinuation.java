/*
 * Holds what a suspended PaymentIdFilter.emit needs to resume; invokeSuspend saves the resumed
 * value in result and re-enters emit on the same filter, passing itself.
 */
package by.dorrinix.payment.feature.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PaymentIdFilter.emit.
public final class PaymentFlowContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    final PaymentIdFilter this$0;
    Object result;

    public PaymentFlowContinuation(PaymentIdFilter paymentIdFilter, Continuation continuation) {
        // The caller's continuation is stored as the completion that ContinuationImpl resumes when
        // invokeSuspend returns a finished value.
        super(continuation);
        this.this$0 = paymentIdFilter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
