/*
 * Frame for SubscriptionsRepository.getOrderInformation that holds two spill slots and the label
 * across suspensions. invokeSuspend saves the resumed value, marks the label and re-enters
 * getOrderInformation with two nulls and this frame, so the call continues from the stored state.
 */
package by.dorrinix.payment.core.backend.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetOrderInformationContinuation extends ContinuationImpl {
    final SubscriptionsRepository repository;
    Object result;
    Object spill0;
    Object spill1;
    int label;

    public GetOrderInformationContinuation(SubscriptionsRepository subscriptionsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = subscriptionsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getOrderInformation(null, null, this);
    }
}
