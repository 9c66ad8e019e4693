/*
 * Continuation for PaymentRepository.fetchUserPaymentMethods with one spill slot. When resumed, it
 * records the result, marks the label and calls fetchUserPaymentMethods with null and itself, so
 * the method continues from where it suspended.
 */
package by.dorrinix.payment.core.backend.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUserPaymentMethodsContinuation extends ContinuationImpl {
    final PaymentRepository repository;
    Object result;
    int label;
    Object spill0;

    public FetchUserPaymentMethodsContinuation(PaymentRepository paymentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchUserPaymentMethods(null, this);
    }
}
