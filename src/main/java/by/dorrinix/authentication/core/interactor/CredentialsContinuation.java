/*
 * Continuation tied to one SocialCredentialsAttachCollector. When resumed, it calls that
 * collector's emit once more with itself.
 */
package by.dorrinix.authentication.core.interactor;

import continuation.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class CredentialsContinuation extends BaseContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final SocialCredentialsAttachCollector this$0;

    public CredentialsContinuation(SocialCredentialsAttachCollector socialCredentialsAttachCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = socialCredentialsAttachCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value it was resumed with, then sets label's sign bit while keeping the low
        // bits, so 1 becomes Integer.MIN_VALUE + 1. Emit is then called again with a null item.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
