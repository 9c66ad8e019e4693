/*
 * Carries a paused UserCredentialsEmitter.emit call across suspension: its fields hold that call's
 * progress, and invokeSuspend stores the resumed value and re-enters emit with this object.
 */
package by.dorrinix.authentication.core.interactor;

import continuations.StatefulContinuation;
import coroutines.ContinuationHandle;

/* Suspension state for UserCredentialsEmitter.emit. */
public final class AuthResultContinuation extends StatefulContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final UserCredentialsEmitter this$0;

    public AuthResultContinuation(UserCredentialsEmitter userCredentialsEmitter, ContinuationHandle completion) {
        super(completion);
        this.this$0 = userCredentialsEmitter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label and passes null as the value, so the re-entered emit must
        // take what it needs from result and the fields kept here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
