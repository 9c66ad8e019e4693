/*
 * Holds the resume state of AuthenticationViewModel.execute in L$0, label and result;
 * invokeSuspend records the incoming result, sets the top bit of label, and calls execute again
 * with itself as the continuation and null as the other argument.
 */
package by.dorrinix.authentication.feature.authentication;

import coroutines.ContinuationImpl;

public final class AuthContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AuthenticationViewModel this$0;

    public AuthContinuation(AuthenticationViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return AuthenticationViewModel.execute(this.this$0, null, this);
    }
}
