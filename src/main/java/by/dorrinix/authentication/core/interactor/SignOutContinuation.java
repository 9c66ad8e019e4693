/*
 * Continuation tied to one CredentialsSyncCollector. On resumption, control goes back into that
 * collector's emit with this object passed along.
 */
package by.dorrinix.authentication.core.interactor;

import continuation.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class SignOutContinuation extends BaseContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final CredentialsSyncCollector this$0;

    public SignOutContinuation(CredentialsSyncCollector credentialsSyncCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = credentialsSyncCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, sets label's top bit while keeping its lower bits, so 2
        // becomes Integer.MIN_VALUE + 2, and calls emit again with a null item.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
