/*
 * Provides four bodies behind one two-argument function, chosen by kind. Kinds 0 and 2 pass a J2_2
 * from K2_2.a and a wrapped new CardChallengeContent of kind 1 or 3 to n_2.b. Kinds 1 and 3 keep
 * an SmsActivityAction for the activity in the composer and pass it to n1_2.e. Within each pair
 * the branches differ only in the content object passed, the k.d key and the SmsActivityAction
 * mode (1 or 4).
 */
package by.dorrinix.payment.feature.card_3ds;

import Mb.p_2;

import R.f_2;
import R.k;

import android.app.Activity;

import androidx.compose.material3.J2_2;
import androidx.compose.material3.K2_2;
import androidx.compose.material3.n1_2;
import androidx.compose.material3.n_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.r_2;

import by.dorrinix.authentication.feature.sms_validation.SmsActivityAction;

import e7.j_2;

import yb.q_2;

public final class CardChallengeContent implements p_2 {
    // Selects which of the merged composable lambdas this instance runs.
    public final int kind;
    public final Activity $activity;

    /**
     * kind is not range-checked: any value other than 0, 1 or 2 runs the default branch, which is
     * the body that kind 2 wraps as kind 3.
     */
    public CardChallengeContent(Activity activity, int i) {
        this.kind = i;
        this.$activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V_2 emptySlot = l_2.a;
        kotlin.Unit unit = q_2.a;
        Activity activity = this.$activity;
        // obj is cast to the composer and obj2 to a Number read as an int flag word; an argument
        // of another type throws ClassCastException.
        m_2 composer = (m_2) obj;
        int intValue = ((Number) obj2).intValue();
        r_2 composerImpl = (r_2) composer;
        switch (this.kind) {
            case 0:
                // N gets bit 0 of the flags and whether the low two bits differ from 2: flags 2
                // give N(0, false), flags 3 give N(1, true); when N returns false, Q is called and
                // nothing else runs.
                if (!composerImpl.N(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.Q();
                } else {
                    float appBarDimension = K2_2.a;
                    J2_2 colors = K2_2.a(j_2.g(2131100797, composerImpl), 0L, 0L, 0L, 0L, composerImpl, 62);
                    // The inner body is a new kind-1 instance for the same activity, so kind 0
                    // always pairs with kind 1.
                    f_2 content = k.d(-1851986274, new CardChallengeContent(activity, 1), composerImpl);
                    n_2.b(Card3dsSecureScreenKt.resultPreviewContent, null, content, null, 0.0f, null, colors, composerImpl, 390, 186);
                }
                return unit;
            case 1:
                if (!composerImpl.N(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.Q();
                } else {
                    boolean changed = composerImpl.h(activity);
                    Object onClick = composerImpl.K();
                    // The action read from K is reused unless h(activity) returned true or K gave
                    // the empty slot l_2.a; only then is a new SmsActivityAction built and stored
                    // with g0.
                    if (changed || onClick == emptySlot) {
                        onClick = new SmsActivityAction(activity, 1);
                        composerImpl.g0(onClick);
                    }
                    n1_2.e(1572864, (Mb.a_2) onClick, Card3dsSecureScreenKt.loadingPreviewContent, null, composerImpl, null, null, false);
                }
                return unit;
            case 2:
                if (!composerImpl.N(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.Q();
                } else {
                    float appBarDimension = K2_2.a;
                    J2_2 colors = K2_2.a(j_2.g(2131100797, composerImpl), 0L, 0L, 0L, 0L, composerImpl, 62);
                    f_2 content2 = k.d(1928335126, new CardChallengeContent(activity, 3), composerImpl);
                    n_2.b(g2.b_2.b, null, content2, null, 0.0f, null, colors, composerImpl, 390, 186);
                }
                return unit;
            default:
                if (!composerImpl.N(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.Q();
                } else {
                    boolean changed2 = composerImpl.h(activity);
                    Object onClick2 = composerImpl.K();
                    if (changed2 || onClick2 == emptySlot) {
                        onClick2 = new SmsActivityAction(activity, 4);
                        composerImpl.g0(onClick2);
                    }
                    n1_2.e(1572864, (Mb.a_2) onClick2, g2.b_2.c, null, composerImpl, null, null, false);
                }
                return unit;
        }
    }
}
