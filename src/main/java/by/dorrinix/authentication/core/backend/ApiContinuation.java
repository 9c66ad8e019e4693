/*
 * Continuation tied to one HttpResponseChecker. On resumption it calls that checker's emit again,
 * passing itself.
 */
package by.dorrinix.authentication.core.backend;

import continuation.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class ApiContinuation extends BaseContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final HttpResponseChecker this$0;

    public ApiContinuation(HttpResponseChecker httpResponseChecker, Continuation continuation) {
        super(continuation);
        this.this$0 = httpResponseChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into result. OR-ing Integer.MIN_VALUE sets label's sign bit and
        // leaves the low bits alone, so 2 becomes Integer.MIN_VALUE + 2. Then emit runs again with
        // a null item.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
