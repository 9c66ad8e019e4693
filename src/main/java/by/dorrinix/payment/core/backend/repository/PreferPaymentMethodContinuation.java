/*
 * Holds the state of PaymentRepository.preferPaymentMethod across suspensions in three spill slots
 * and the label. On resume it stores the value, marks the label and calls preferPaymentMethod
 * again with three nulls and itself.
 */
package by.dorrinix.payment.core.backend.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreferPaymentMethodContinuation extends ContinuationImpl {
    Object result;
    final PaymentRepository this$0;
    Object spill0;
    Object spill1;
    Object spill2;
    int label;

    public PreferPaymentMethodContinuation(PaymentRepository paymentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.preferPaymentMethod(null, null, null, this);
    }
}
