/*
 * Resuming this continuation runs invokeSuspend, which stores the resumed value in result, sets
 * the top bit of label and calls MappedPaymentMethodsFlow.emit again with a null value and itself,
 * returning whatever emit returns.
 */
package by.dorrinix.payment.core.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of MappedPaymentMethodsFlow.emit.
public final class InteractorContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    final MappedPaymentMethodsFlow this$0;
    Object result;

    public InteractorContinuation(MappedPaymentMethodsFlow loadPaymentMethodsUseCase, Continuation continuation) {
        super(continuation);
        this.this$0 = loadPaymentMethodsUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the low bits stay intact: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
