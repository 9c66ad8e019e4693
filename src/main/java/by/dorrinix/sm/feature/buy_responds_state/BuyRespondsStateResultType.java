/*
 * Three shared Callable instances, each producing a new NetworkException2 for one result class per
 * call: Order for kind 0, PaymentId for kind 1 and OrderResult for kind 2.
 */
package by.dorrinix.sm.feature.buy_responds_state;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.payment.core.entity.payment.PaymentId;
import by.dorrinix.payment.core.entity.subscriptions.Order;
import by.dorrinix.sm.core.backend.entity.services.order.OrderResult;

import java.util.concurrent.Callable;

public final class BuyRespondsStateResultType implements Callable {

    public static final BuyRespondsStateResultType orderType;
    public static final BuyRespondsStateResultType paymentIdType;
    public static final BuyRespondsStateResultType orderResultType;

    public final int kind;

    static {
        orderType = new BuyRespondsStateResultType(0);
        paymentIdType = new BuyRespondsStateResultType(1);
        orderResultType = new BuyRespondsStateResultType(2);
    }

    public BuyRespondsStateResultType(int i) {
        this.kind = i;
    }

    @Override
    public final Object call() {
        // Any kind other than 0 or 1 falls to the default and yields the OrderResult variant.
        // Nothing is cached, so two calls give two distinct objects.
        switch (this.kind) {
            case 0:
                return new NetworkException2(Order.class);
            case 1:
                return new NetworkException2(PaymentId.class);
            default:
                return new NetworkException2(OrderResult.class);
        }
    }

}
