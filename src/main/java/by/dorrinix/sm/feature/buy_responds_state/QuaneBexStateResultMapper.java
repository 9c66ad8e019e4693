package by.dorrinix.sm.feature.buy_responds_state;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import by.dorrinix.payment.core.entity.payment.PaymentId;
import by.dorrinix.payment.core.entity.subscriptions.Order;
import by.dorrinix.sm.core.backend.entity.services.order.OrderResult;

/**
 * Mappers come in pairs per result type: 0/1 Order, 2/3 PaymentId, 4/5 OrderResult. Even kinds
 * wrap a value and odd kinds wrap a failure.
 */
public final class QuaneBexStateResultMapper implements qb.e_2 {

    public static final QuaneBexStateResultMapper orderMapper;
    public static final QuaneBexStateResultMapper orderErrorMapper;
    public static final QuaneBexStateResultMapper paymentIdMapper;
    public static final QuaneBexStateResultMapper paymentIdErrorMapper;
    public static final QuaneBexStateResultMapper orderResultMapper;
    public static final QuaneBexStateResultMapper orderResultErrorMapper;

    public final int kind;

    static {
        orderMapper = new QuaneBexStateResultMapper(0);
        orderErrorMapper = new QuaneBexStateResultMapper(1);
        paymentIdMapper = new QuaneBexStateResultMapper(2);
        paymentIdErrorMapper = new QuaneBexStateResultMapper(3);

        orderResultMapper = new QuaneBexStateResultMapper(4);
        orderResultErrorMapper = new QuaneBexStateResultMapper(5);

    }

    public QuaneBexStateResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object o) {
        // Any kind above 4 falls to the default and takes the OrderResult failure path.
        switch (this.kind) {
            case 0:
                return a_2.n(o,
                        "it", o, Order.class);
            case 1:
                // Odd kinds cast their input to Throwable. Passing a plain value to an error
                // mapper throws ClassCastException.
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
