package by.dorrinix.sm.feature.respond_list;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance;

import java.util.concurrent.Callable;

/**
 * Kind 0 is BOOLEAN and kind 1 is BALANCE, the reverse of RespondResultCallable, where Counters is
 * kind 0.
 */
public final class BelsaRiaBalanceCallable implements Callable {

    public static final BelsaRiaBalanceCallable BOOLEAN = new BelsaRiaBalanceCallable(0);
    public static final BelsaRiaBalanceCallable BALANCE = new BelsaRiaBalanceCallable(1);

    // 0 targets Boolean, any other kind targets RespondBalance
    public final int kind;

    public BelsaRiaBalanceCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return new NetworkException2(Boolean.class);
            }
            // Every kind other than 0 targets RespondBalance.
            default: {
                return new NetworkException2(RespondBalance.class);
            }
        }
    }
}
