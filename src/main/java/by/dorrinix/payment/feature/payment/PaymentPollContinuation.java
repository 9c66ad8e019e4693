/*
 * Resumes a suspended ListResultMapper.emit by storing the value in result, setting the sign bit
 * of label and calling emit again on the same mapper with this continuation.
 */
package by.dorrinix.payment.feature.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of ListResultMapper.emit.
public final class PaymentPollContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    /**
     * The mapper whose emit is re-entered; final, so it stays the one given to the constructor.
     */
    final ListResultMapper this$0;
    Object result;

    public PaymentPollContinuation(ListResultMapper listResultMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = listResultMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
