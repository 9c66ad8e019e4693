/*
 * Turns one-argument callbacks into PaymentActivity calls, chosen by kind: kind 0 reacts to a
 * boolean, kind 1 passes an int to applyTheme, and any other kind shows a string through
 * showErrorMessage; every branch also uses the activity's errorTitleId and returns Unit.
 */
package by.dorrinix.payment.feature.payment;

public final class PaymentActivityCallback implements Mb.l_2 {
    // Selects which of the merged callbacks this instance runs.
    public final int kind;
    public final PaymentActivity this$0;

    public PaymentActivityCallback(PaymentActivity paymentActivity, int i) {
        this.kind = i;
        this.this$0 = paymentActivity;
    }

    /**
     * obj must match the kind: Boolean for 0, Number for 1, String otherwise; a mismatch throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = yb.q_2.a;
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentActivity paymentActivity = this.this$0;
                int i = paymentActivity.errorTitleId;
                // false does nothing; true hides the keyboard before showing the snackbar.
                if (booleanValue) {
                    app.util3.CommonUtils.Companion.hideKeyboard(paymentActivity);
                    app.util3.CommonUtils.Companion.showSnackbarRes(paymentActivity, 2131952223, i, 2);
                }
                return unit;
            case 1:
                this.this$0.applyTheme(((Number) obj).intValue(), this.this$0.errorTitleId);
                return unit;
            default:
                this.this$0.showErrorMessage(this.this$0.errorTitleId, (String) obj);
                return unit;
        }
    }
}
