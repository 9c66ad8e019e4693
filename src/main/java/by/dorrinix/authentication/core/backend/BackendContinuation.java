/*
 * Continuation tied to one ResponseCheckingCollector. When resumed, it sends control back into
 * that collector's emit.
 */
package by.dorrinix.authentication.core.backend;

import continuation.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class BackendContinuation extends BaseContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final ResponseCheckingCollector this$0;

    public BackendContinuation(ResponseCheckingCollector responseCheckingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = responseCheckingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value in result and sets the sign bit of label without touching its
        // low bits, so 3 becomes Integer.MIN_VALUE + 3. It then calls emit with a null item and
        // itself.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
