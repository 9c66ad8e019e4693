/*
 * Handles clicks for ChoosePaymentBaseActivity in one of two ways picked by kind: one sets a
 * cancelled result and closes the screen, the other asks the controller to retry and then observes
 * cards again.
 */
package by.dorrinix.payment.feature.choose_payment;

import android.view.View;

public final class ChoosePaymentClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value retries loading.
    public final int kind;
    public final ChoosePaymentBaseActivity this$0;

    public ChoosePaymentClickListener(ChoosePaymentBaseActivity choosePaymentBaseActivity, int i) {
        this.kind = i;
        this.this$0 = choosePaymentBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // 0 is Activity.RESULT_CANCELED; it is set before finish so the caller receives
                // it.
                this.this$0.setResult(0);
                this.this$0.finish();
                return;
            default:
                PaymentChooseViewModel controller = this.this$0.getController();
                controller.retry();
                ObserveCardsKt.observeCards(controller);
                return;
        }
    }
}
