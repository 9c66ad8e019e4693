/*
 * Frame for ResponseCheckingCollector.emit, the collector that PaymentFlow uses for class id 0.
 * Four object slots and one int slot preserve emit's locals while it is suspended. invokeSuspend
 * records the result, marks the label and re-enters emit with a null value and itself.
 */
package by.dorrinix.payment.core.backend.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseCheckingEmitContinuation extends ContinuationImpl {
    Object result;
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    int spill4;
    final ResponseCheckingCollector this$0;
    int label;

    public ResponseCheckingEmitContinuation(ResponseCheckingCollector responseCheckingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = responseCheckingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
