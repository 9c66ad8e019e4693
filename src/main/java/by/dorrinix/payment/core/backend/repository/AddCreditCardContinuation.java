/*
 * Frame for PaymentRepository.addCreditCard in which slots spill0 to spill6 keep its locals across
 * suspensions. invokeSuspend saves the resume value, marks the label and re-enters addCreditCard
 * with six nulls and this frame, so the call continues from the stored state.
 */
package by.dorrinix.payment.core.backend.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddCreditCardContinuation extends ContinuationImpl {
    Object result;
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;
    Object spill5;
    Object spill6;
    final PaymentRepository this$0;
    int label;

    public AddCreditCardContinuation(PaymentRepository paymentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addCreditCard(null, null, null, null, null, null, this);
    }
}
