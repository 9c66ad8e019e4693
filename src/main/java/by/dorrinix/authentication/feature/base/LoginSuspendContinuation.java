package by.dorrinix.authentication.feature.base;

import Db.c_2;

/**
 * Holds the resume state that handleAuthError receives.
 */
public final class LoginSuspendContinuation extends c_2 {

    final BaseViewModel viewModel;
    Object savedArg;
    int label;
    Object result;

    // Constructor accepts the viewModel parameter
    public LoginSuspendContinuation(BaseViewModel viewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the lower bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        BaseViewModel viewModel = this.viewModel;

        // Delegate the call to handleAuthError with null and the current continuation
        return viewModel.handleAuthError(null, this);
    }
}
