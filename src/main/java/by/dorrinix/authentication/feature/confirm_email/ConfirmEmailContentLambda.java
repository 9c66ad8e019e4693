/*
 * Builds one piece of an authentication or payment screen inside a composition, chosen by index.
 * Indices 0 and 2 to 6 hand the callback and a screen's content lambda to n1_2.e. Index 1 builds a
 * whole bar with the callback in its actions slot. Any other index renders PaymentTimeoutBody.
 * AuthTopBarLambda creates instances with indices 0 and 2 to 6 for its navigation icons.
 */
package by.dorrinix.authentication.feature.confirm_email;

import Mb.p_2;

import androidx.compose.material3.J2_2;
import androidx.compose.material3.K2_2;
import androidx.compose.material3.internal.a0_2;
import androidx.compose.material3.n1_2;
import androidx.compose.material3.n_2;
import androidx.compose.runtime.r_2;

import by.dorrinix.authentication.feature.password_new.PasswordNewKt;
import by.dorrinix.authentication.feature.registration.RegistrationScreen;
import by.dorrinix.authentication.feature.social_link.SocialLinkScreenKt;
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailKt;
import by.dorrinix.authentication.feature.social_register.SocialRegisterScreen;
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthScreenKt;
import by.dorrinix.payment.feature.payment_timeout.PaymentTimeoutComposablesKt;

import yb.q_2;

public final class ConfirmEmailContentLambda implements p_2 {
    /**
     * Read on each invoke to choose the branch. Values 0 to 6 have their own case; anything else,
     * including the 7 set by the two-argument constructor, reaches default.
     */
    public final int index;
    /**
     * Passed on as is: to n1_2.e, wrapped by a0_2 in case 1, or to PaymentTimeoutBody.
     */
    public final Mb.a_2 onAction;

    // Always selects the payment timeout content.
    public ConfirmEmailContentLambda(Mb.a_2 onAction, int index) {
        this.index = 7;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This is computed before the switch from obj2, so a null obj2 throws on unboxing even in
        // the default case, which never uses shouldRun. Low bits of 2, as in 2 or 6, make it
        // false.
        boolean shouldRun = (((Integer) obj2) & 3) != 2;
        q_2 unit = q_2.a;
        int index = this.index;
        Mb.a_2 actionCallback = this.onAction;
        switch (index) {
            case 0: {
                r_2 composerImpl = (r_2) (androidx.compose.runtime.m_2) obj;
                if (composerImpl.N(((Integer) obj2) & 1, shouldRun)) {
                    // 1572864 and the trailing null, null, false are the same in every icon case;
                    // only the content lambda differs.
                    n1_2.e(1572864, actionCallback, ConfirmEmailScreens.contentLambda, null, composerImpl, null, null, false);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 1: {
                r_2 composerImpl = (r_2) (androidx.compose.runtime.m_2) obj;
                if (composerImpl.N(((Integer) obj2) & 1, shouldRun)) {
                    // Case 1 alone builds a full bar. It has no navigation icon, actions from a0_2
                    // around the callback with 3, and PasswordNewKt.footerContent in the first
                    // slot.
                    R.f_2 actions = R.k.d(538745951, new a0_2(actionCallback, 3), composerImpl);
                    float defaultHeight = K2_2.a;
                    long containerColor = e7.j_2.g(2131100796, composerImpl);
                    long titleColor = e7.j_2.g(2131100824, composerImpl);
                    long actionsColor = e7.j_2.g(2131100824, composerImpl);
                    // Here the third color slot is 0L and the last argument 36, unlike the 32, 34
                    // and 42 in AuthTopBarLambda.
                    J2_2 colors = K2_2.a(containerColor, e7.j_2.g(2131100796, composerImpl), 0L, titleColor, actionsColor,
                            composerImpl, 36);
                    // The trailing 3078 and 182 differ from the 3462 and 178 that AuthTopBarLambda
                    // passes together with a navigation icon.
                    n_2.b(PasswordNewKt.footerContent, null, null, actions, 0.0F, null, colors, composerImpl, 3078, 182);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 2: {
                r_2 composerImpl = (r_2) (androidx.compose.runtime.m_2) obj;
                if (composerImpl.N(((Integer) obj2) & 1, shouldRun)) {
                    n1_2.e(1572864, actionCallback, RegistrationScreen.navigationIconContent, null, composerImpl, null, null, false);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 3: {
                r_2 composerImpl = (r_2) (androidx.compose.runtime.m_2) obj;
                if (composerImpl.N(((Integer) obj2) & 1, shouldRun)) {
                    n1_2.e(1572864, actionCallback, SocialLinkScreenKt.navigationIconContent, null, composerImpl, null, null, false);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 4: {
                r_2 composerImpl = (r_2) (androidx.compose.runtime.m_2) obj;
                if (composerImpl.N(((Integer) obj2) & 1, shouldRun)) {
                    n1_2.e(1572864, actionCallback, SocialLinkEmailKt.navigationIconContent, null, composerImpl, null, null, false);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 5: {
                r_2 composerImpl = (r_2) (androidx.compose.runtime.m_2) obj;
                if (composerImpl.N(((Integer) obj2) & 1, shouldRun)) {
                    n1_2.e(1572864, actionCallback, SocialRegisterScreen.navigationIconContent, null, composerImpl, null, null, false);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 6: {
                r_2 composerImpl = (r_2) (androidx.compose.runtime.m_2) obj;
                if (composerImpl.N(((Integer) obj2) & 1, shouldRun)) {
                    n1_2.e(1572864, actionCallback, TwoFactorAuthScreenKt.actionsLambda, null, composerImpl, null, null, false);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            // Skips the N and Q check the other cases make and passes the composer with b_2.z(1)
            // straight to PaymentTimeoutBody.
            default: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                PaymentTimeoutComposablesKt.PaymentTimeoutBody(actionCallback, composer, androidx.compose.runtime.b_2.z(1));
                return unit;
            }
        }
    }

    /**
     * Keeps the given index; AuthTopBarLambda uses this form for indices 0 and 2 to 6.
     */
    public ConfirmEmailContentLambda(Mb.a_2 onAction, int index, byte unused) {
        this.index = index;
        this.onAction = onAction;
    }
}
