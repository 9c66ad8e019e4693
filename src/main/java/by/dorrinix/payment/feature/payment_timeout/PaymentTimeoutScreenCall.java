package by.dorrinix.payment.feature.payment_timeout;

import androidx.compose.runtime.m_2;

/** Calls the PaymentTimeoutScreen composable with the real composer the switch class's composer wraps. */
final class PaymentTimeoutScreenCall {
    private PaymentTimeoutScreenCall() {
    }

    static void call(m_2 composer, int changed) {
        PaymentTimeoutComposablesKt.PaymentTimeoutScreen(composer.getComposer(), changed);
    }
}
