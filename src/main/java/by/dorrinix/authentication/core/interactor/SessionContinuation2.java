/*
 * Keeps a suspended UserIdCollector.emit call alive between suspensions, with its progress held in
 * these fields until invokeSuspend re-enters emit.
 */
package by.dorrinix.authentication.core.interactor;

import continuations.StatefulContinuation;
import coroutines.ContinuationHandle;

/* Suspension state for UserIdCollector.emit. */
public final class SessionContinuation2 extends StatefulContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final UserIdCollector this$0;

    public SessionContinuation2(UserIdCollector userIdCollector, ContinuationHandle completion) {
        super(completion);
        this.this$0 = userIdCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label is set and null is passed as the value, so emit resumes from
        // result and the stored fields rather than from its argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
