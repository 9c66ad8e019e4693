/*
 * Adapts two Function2 callbacks to the AuthCallback interface, so a caller can pass plain
 * functions where an AuthCallback is needed.
 */
package by.dorrinix.authentication;

import by.dorrinix.authentication.core.entity.User;

import functions.Function2;

public final class CallbackAdapter implements AuthCallback {
    public final Function2 $onError;
    public final Function2 $onSuccess;
    /**
     * Each switch below has a branch for 0, 1 and the rest. Every branch makes the same call, so
     * kind does not change what the shown code does.
     */
    public final int kind;

    public CallbackAdapter(Function2 onSuccess, Function2 onError, int kind) {
        this.kind = kind;
        this.$onSuccess = onSuccess;
        this.$onError = onError;
    }

    @Override
    public final void onError(Throwable th) {
        // The Throwable goes unchanged to the error function, and no exception is caught here.
        switch (this.kind) {
            case 0:
                this.$onError.invoke(th);
                return;
            case 1:
                this.$onError.invoke(th);
                return;
            default:
                this.$onError.invoke(th);
                return;
        }
    }

    @Override
    public final void onSuccess(User user) {
        switch (this.kind) {
            case 0:
                this.$onSuccess.invoke(user);
                return;
            case 1:
                this.$onSuccess.invoke(user);
                return;
            default:
                this.$onSuccess.invoke(user);
                return;
        }
    }
}
