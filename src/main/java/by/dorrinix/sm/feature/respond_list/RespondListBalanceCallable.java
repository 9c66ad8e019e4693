/*
 * Callables that build a NetworkException2 for a result type. Kind 0 (BOOLEAN) builds one for
 * Boolean, and any other kind (BALANCE uses 1) builds one for RespondBalance. The presenter passes
 * BOOLEAN to its buy-responds availability chain and BALANCE to its balance request.
 */
package by.dorrinix.sm.feature.respond_list;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance;

import java.util.concurrent.Callable;

public final class RespondListBalanceCallable implements Callable {

    public static final RespondListBalanceCallable BOOLEAN = new RespondListBalanceCallable(0);
    public static final RespondListBalanceCallable BALANCE = new RespondListBalanceCallable(1);

    // 0 targets Boolean, any other kind targets RespondBalance
    public final int kind;

    public RespondListBalanceCallable(int kind) {
        this.kind = kind;
    }

    /**
     * Each call makes a new object, so two calls never return the same instance.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return new NetworkException2(Boolean.class);
            }
            default: {
                return new NetworkException2(RespondBalance.class);
            }
        }
    }
}
