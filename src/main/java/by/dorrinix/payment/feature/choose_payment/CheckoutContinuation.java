/*
 * State holder for resuming SuccessWrappingCollector.emit: when resumed, invokeSuspend saves the
 * incoming value, marks label and calls emit on the owning collector with a null value and this
 * continuation.
 */
package by.dorrinix.payment.feature.choose_payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SuccessWrappingCollector.emit.
public final class CheckoutContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    final SuccessWrappingCollector this$0;
    Object result;

    public CheckoutContinuation(SuccessWrappingCollector successWrappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = successWrappingCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is OR-ed in, so repeated resumes keep the same low bits; label 0
        // becomes 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
