/*
 * Lets a suspended InvoiceResultCollector.emit be resumed: invokeSuspend keeps the value it was
 * resumed with in result and calls emit again on the same collector, passing this continuation.
 */
package by.dorrinix.payment.feature.choose_payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of InvoiceResultCollector.emit.
public final class CardSelectionContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;

    final InvoiceResultCollector this$0;
    Object result;

    public CardSelectionContinuation(InvoiceResultCollector invoiceResultCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = invoiceResultCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // null goes in the value slot, and whatever emit returns is handed straight back to the
        // resumer.
        return this.this$0.emit(null, this);
    }
}
