/*
 * AuthCallback that forwards a successful User to one function.
 */
package by.dorrinix.authentication;

import by.dorrinix.authentication.core.entity.User;

import functions.Function2;

public final class UserCallbackAdapter implements AuthCallback {
    public final Function2 $callback;

    public UserCallbackAdapter(Function2 function) {
        this.$callback = function;
    }

    /**
     * Failures are dropped: nothing is logged or rethrown, and the function is not called.
     */
    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onSuccess(User user) {
        this.$callback.invoke(user);
    }
}
