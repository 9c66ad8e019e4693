/*
 * Callable whose call() returns a new NetworkException2 built from a class object, with kind
 * choosing the class. The two shared static instances cover the two kinds.
 */
package by.dorrinix.sm.feature.create_task.step_two;

import by.dorrinix.authentication.core.entity.User;
import by.dorrinix.core.network.NetworkException2;

import java.util.concurrent.Callable;

import retrofit2.Response;

public final class TypedNetworkCallable implements Callable {
    public static final TypedNetworkCallable userFactory = new TypedNetworkCallable(0);
    public static final TypedNetworkCallable responseFactory = new TypedNetworkCallable(1);
    /**
     * Any value other than 0 takes the default branch, so kind 1 and, for example, kind 7 behave
     * the same.
     */
    public final int kind;

    public TypedNetworkCallable(int kind) {
        this.kind = kind;
    }

    // Kind 0 builds one for User, every other kind one for Response
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return new NetworkException2(User.class);
            default:
                return new NetworkException2(Response.class);
        }
    }
}
