/*
 * Holds the suspended state of TwoFactorViewModel.applyAttemptLimit, including its attempts and
 * limit counters. When resumed, it stores the resume value, marks the label and calls
 * applyAttemptLimit again with zeros and itself, so the method can read the saved fields.
 */
package by.dorrinix.authentication.feature.two_factor_auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TwoFactorApplyAttemptLimitContinuation extends ContinuationImpl {
    int attempts;
    final TwoFactorViewModel viewModel;
    Object result;
    int label;
    int limit;

    public TwoFactorApplyAttemptLimitContinuation(TwoFactorViewModel twoFactorViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = twoFactorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.applyAttemptLimit(0, 0, this);
    }
}
