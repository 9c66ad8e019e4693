/*
 * Holds the suspended state of the static TwoFactorViewModel.handleError for one view model, with
 * a single spill slot. On resume it stores the value, marks the label and calls handleError again
 * with a null second argument and itself.
 */
package by.dorrinix.authentication.feature.two_factor_auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TwoFactorHandleErrorContinuation extends ContinuationImpl {
    final TwoFactorViewModel viewModel;
    Object result;
    int label;
    Object spill0;

    public TwoFactorHandleErrorContinuation(TwoFactorViewModel twoFactorViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = twoFactorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend method that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return TwoFactorViewModel.handleError(this.viewModel, null, this);
    }
}
