/*
 * Continuation tied to one PhoneAuthInteractor. It has five object slots and, when resumed, calls
 * that interactor's requestSmsCode again.
 */
package by.dorrinix.authentication.core.interactor;

import continuation.BaseContinuation;

public final class MergeContinuation extends BaseContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final PhoneAuthInteractor this$0;

    public MergeContinuation(PhoneAuthInteractor phoneAuthInteractor, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.this$0 = phoneAuthInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's sign bit while keeping its low bits, so 2
        // becomes Integer.MIN_VALUE + 2. It then calls requestSmsCode with four nulls and itself.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestSmsCode(null, null, null, null, this);
    }
}
