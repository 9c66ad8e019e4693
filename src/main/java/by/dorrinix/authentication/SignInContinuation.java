/*
 * Continuation tied to one RefreshedTokenCollector. When it resumes, it calls that collector's
 * emit again.
 */
package by.dorrinix.authentication;

import continuation.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class SignInContinuation extends BaseContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final RefreshedTokenCollector this$0;

    public SignInContinuation(RefreshedTokenCollector refreshedTokenCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = refreshedTokenCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets label's sign bit while keeping its low bits, so label
        // 1 becomes Integer.MIN_VALUE + 1. It then re-enters emit with a null item and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
