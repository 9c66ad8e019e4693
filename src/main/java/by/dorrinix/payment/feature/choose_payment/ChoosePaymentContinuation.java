/*
 * Resumes a suspended ResponseFlowCollector.emit: the value passed to invokeSuspend lands in
 * result, the sign bit of label is set, and emit runs again on the same collector with this
 * continuation.
 */
package by.dorrinix.payment.feature.choose_payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of ResponseFlowCollector.emit.
public final class ChoosePaymentContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    /**
     * The collector whose emit is re-entered; fixed at construction and never reassigned.
     */
    final ResponseFlowCollector this$0;
    Object result;

    public ChoosePaymentContinuation(ResponseFlowCollector responseFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = responseFlowCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
