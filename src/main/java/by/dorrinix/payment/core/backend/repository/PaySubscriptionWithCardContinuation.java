/*
 * Frame for PaymentRepository.paySubscriptionWithCard in which six spill slots keep its locals
 * between suspensions. invokeSuspend saves the resume value, marks the label and calls
 * paySubscriptionWithCard again with five nulls and this frame, so it resumes from the saved label
 * and slots.
 */
package by.dorrinix.payment.core.backend.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaySubscriptionWithCardContinuation extends ContinuationImpl {
    Object result;
    int label;
    final PaymentRepository repository;
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;
    Object spill5;

    public PaySubscriptionWithCardContinuation(PaymentRepository paymentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.repository.paySubscriptionWithCard(null, null, null, null, null, this);
    }
}
