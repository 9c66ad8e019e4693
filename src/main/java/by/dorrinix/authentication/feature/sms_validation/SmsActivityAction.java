/*
 * Closes the activity it holds in one of several ways, chosen by variant, and returns q_2.a in
 * every case. Variants 2, 3 and 4 all call PaymentScreens.finishWithResult with false. Any variant
 * outside 0 to 4 first publishes a ResultEvent(false) on EventBus.subject and then finishes the
 * activity.
 */
package by.dorrinix.authentication.feature.sms_validation;

import Mb.a_2;

import android.app.Activity;

import bus.EventBus;
import events.ResultEvent;
import auth.ui.PaymentScreens;

import yb.q_2;

public final class SmsActivityAction implements a_2 {
    public final int variant;
    public final Activity activity;

    public SmsActivityAction(Activity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Variant 0 finishes without setting a result, while variant 1 sets result code 0
        // (Activity.RESULT_CANCELED) before finishing. A null activity is skipped in cases 0, 1
        // and default, but cases 2 to 4 pass it on to finishWithResult as it is.
        switch (this.variant) {
            case 0:
                Activity host = this.activity;
                if (host != null) {
                    host.finish();
                }
                return q_2.a;
            case 1:
                Activity $this$onClose = this.activity;
                if ($this$onClose != null) {
                    $this$onClose.setResult(0);
                }
                if ($this$onClose != null) {
                    $this$onClose.finish();
                }
                return q_2.a;
            case 2:
                PaymentScreens.finishWithResult(this.activity, false);
                return q_2.a;
            case 3:
                PaymentScreens.finishWithResult(this.activity, false);
                return q_2.a;
            case 4:
                PaymentScreens.finishWithResult(this.activity, false);
                return q_2.a;
            default:
                // The event is sent even when the activity is null, and always before finish.
                EventBus.subject.onNext(new ResultEvent(false));
                Activity closing = this.activity;
                if (closing != null) {
                    closing.finish();
                }
                return q_2.a;
        }
    }
}
