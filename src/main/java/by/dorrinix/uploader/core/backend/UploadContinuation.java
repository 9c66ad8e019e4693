/*
 * Keeps the locals and resume point of ReadyImageCollector.emit across a suspension, in I$0, L$0
 * to L$3, label and result.
 */
package by.dorrinix.uploader.core.backend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of ReadyImageCollector.emit.
public final class UploadContinuation extends ContinuationImpl {

    int I$0;

    Object L$0;

    Object L$1;

    Object L$2;

    Object L$3;

    int label;

    Object result;

    final ReadyImageCollector this$0;

    public UploadContinuation(ReadyImageCollector readyImageCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = readyImageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the top bit of label, then calls emit again with a
        // null value and this same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
