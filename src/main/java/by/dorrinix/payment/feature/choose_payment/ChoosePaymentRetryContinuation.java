/*
 * Saved state for a suspended PaymentIdMapper.emit, resumed through invokeSuspend, which stores
 * the incoming value in result and re-enters emit on the same mapper.
 */
package by.dorrinix.payment.feature.choose_payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PaymentIdMapper.emit.
public final class ChoosePaymentRetryContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    final PaymentIdMapper this$0;
    Object result;

    public ChoosePaymentRetryContinuation(PaymentIdMapper paymentIdMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = paymentIdMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only bit 31 leaves the rest of label as it was; label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
