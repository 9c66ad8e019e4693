/*
 * Keeps the progress of InvoiceRepository.createInvoice across suspensions in its label and three
 * spill slots. On resume it saves the value, marks the label and calls createInvoice again with
 * three nulls and itself.
 */
package by.dorrinix.payment.core.backend.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateInvoiceContinuation extends ContinuationImpl {
    final InvoiceRepository repository;
    Object result;
    Object spill0;
    Object spill1;
    Object spill2;
    int label;

    public CreateInvoiceContinuation(InvoiceRepository invoiceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = invoiceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.repository.createInvoice(null, null, null, this);
    }
}
