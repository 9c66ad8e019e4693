/*
 * Saves the state of SubscriptionsRepository.createOrder while it is suspended, including a long
 * spill slot next to two object slots. invokeSuspend records the resumed value, marks the label
 * and re-enters createOrder, passing null, 0L and this frame.
 */
package by.dorrinix.payment.core.backend.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateOrderContinuation extends ContinuationImpl {
    Object result;
    final SubscriptionsRepository repository;
    Object spill0;
    Object spill1;
    long spill2;
    int label;

    public CreateOrderContinuation(SubscriptionsRepository subscriptionsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = subscriptionsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.repository.createOrder(null, 0L, this);
    }
}
