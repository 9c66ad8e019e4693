/*
 * Carries the saved state of a suspended RegularCardsFlow.emit; resumption goes through
 * invokeSuspend, which records the value, flags label and re-enters emit on the same flow with
 * this continuation.
 */
package by.dorrinix.payment.core.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of RegularCardsFlow.emit.
public final class RegularCardsContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    final RegularCardsFlow this$0;
    Object result;

    public RegularCardsContinuation(RegularCardsFlow ensureCardsUseCase, Continuation continuation) {
        // The caller's continuation becomes the completion that ContinuationImpl resumes once
        // invokeSuspend returns a finished value.
        super(continuation);
        this.this$0 = ensureCardsUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
