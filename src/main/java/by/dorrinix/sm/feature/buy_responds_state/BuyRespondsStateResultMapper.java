/*
 * Six shared mapping functions live behind one class, and apply picks the behaviour by kind 0 to
 * 5. Even kinds hand the value, the label "it" and a target class to a_2.n. Odd kinds cast the
 * input to Throwable and hand it, with the same label and class, to a_2.o. The classes pair up as
 * Order for kinds 0 and 1, PaymentId for 2 and 3, and OrderResult for 4 and 5.
 */
package by.dorrinix.sm.feature.buy_responds_state;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import by.dorrinix.payment.core.entity.payment.PaymentId;
import by.dorrinix.payment.core.entity.subscriptions.Order;
import by.dorrinix.sm.core.backend.entity.services.order.OrderResult;

public final class BuyRespondsStateResultMapper implements qb.e_2 {

    public static final BuyRespondsStateResultMapper orderMapper;
    public static final BuyRespondsStateResultMapper orderErrorMapper;
    public static final BuyRespondsStateResultMapper paymentIdMapper;
    public static final BuyRespondsStateResultMapper paymentIdErrorMapper;
    public static final BuyRespondsStateResultMapper orderResultMapper;
    public static final BuyRespondsStateResultMapper orderResultErrorMapper;

    public final int kind;

    static {
        orderMapper = new BuyRespondsStateResultMapper(0);
        orderErrorMapper = new BuyRespondsStateResultMapper(1);
        paymentIdMapper = new BuyRespondsStateResultMapper(2);
        paymentIdErrorMapper = new BuyRespondsStateResultMapper(3);

        orderResultMapper = new BuyRespondsStateResultMapper(4);
        orderResultErrorMapper = new BuyRespondsStateResultMapper(5);

    }

    public BuyRespondsStateResultMapper(int i) {
        this.kind = i;
    }

    /**
     * Any kind above 4 takes the default branch and acts as kind 5. The odd kinds throw
     * ClassCastException when given anything other than a Throwable.
     */
    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 0:
                return a_2.n(o,
                        "it", o, Order.class);
            case 1:
                return a_2.o((Throwable) o,
                        "it", (Throwable) o, Order.class);
            case 2:
                return a_2.n(o,
                        "it", o, PaymentId.class);
            case 3:
                return a_2.o((Throwable) o,
                        "it", (Throwable) o, PaymentId.class);
            case 4:
                return a_2.n(o,
                        "it", o, OrderResult.class);
            default:
                return a_2.o((Throwable) o,
                        "it", (Throwable) o, OrderResult.class);
        }
    }
}
