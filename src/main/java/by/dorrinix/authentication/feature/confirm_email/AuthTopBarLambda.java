/*
 * Builds the top bar for one of six authentication screens inside a composition, choosing the
 * screen by screenId. invoke casts its two arguments to the composer and an Integer of change
 * bits. It then either builds the bar or calls Q on the composer instead. The bar is made from
 * that screen's content, a navigation icon that ConfirmEmailContentLambda builds around onConfirm,
 * and actions built around onBack. Every case reads the same two color resources; cases differ in
 * the content lambda, the indices handed to the nested lambdas, and which color slots are filled.
 */
package by.dorrinix.authentication.feature.confirm_email;

import Mb.p_2;

import androidx.compose.material3.J2_2;
import androidx.compose.material3.K2_2;
import androidx.compose.material3.internal.a0_2;
import androidx.compose.material3.n_2;
import androidx.compose.runtime.r_2;

import by.dorrinix.authentication.feature.registration.RegistrationScreen;
import by.dorrinix.authentication.feature.social_link.SocialLinkScreenKt;
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailKt;
import by.dorrinix.authentication.feature.social_register.SocialRegisterScreen;
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthScreenKt;

import yb.q_2;

// Top app bar of the authentication screens, chosen by screenId.
public final class AuthTopBarLambda implements p_2 {
    /**
     * Any value other than 0 to 4, negatives included, falls to the default case and gives the
     * two-factor bar.
     */
    public final int screenId;
    /**
     * Becomes the navigation icon: each case wraps it in a ConfirmEmailContentLambda whose index
     * picks the matching screen's icon content.
     */
    public final Mb.a_2 onConfirm;
    /**
     * Goes into the actions slot through a0_2, with a different second argument in each case (2,
     * 5, 6, 7, 8, 9 in case order).
     */
    public final Mb.a_2 onBack;

    /**
     * Parameter order differs from field order, with screenId last. Swapping the two callbacks at
     * a call site still compiles but moves each into the other slot.
     */
    public AuthTopBarLambda(Mb.a_2 onConfirm, Mb.a_2 onBack, int screenId) {
        this.screenId = screenId;
        this.onConfirm = onConfirm;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int screenId = this.screenId;
        q_2 unit = q_2.a;
        Mb.a_2 onBack = this.onBack;
        Mb.a_2 onConfirm = this.onConfirm;
        // The mapping from screenId to nested index is shifted. Case 0 passes 0 to
        // ConfirmEmailContentLambda, cases 1 to 4 pass 2 to 5, and default passes 6. Index 1 is
        // skipped; in ConfirmEmailContentLambda it builds a whole bar rather than an icon.
        switch (screenId) {
            case 0: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = (Integer) obj2;
                // shouldRun is false only when the low two bits equal 2: changed values 2 or 6
                // give false, while 0, 1 or 3 give true. A null Integer throws on unboxing here.
                boolean shouldRun = (changed & 3) != 2;
                int changedBit = changed & 1;
                r_2 composerImpl = (r_2) composer;
                // When N returns false, only Q is called, so the nested lambdas and colors are not
                // built on that pass.
                if (composerImpl.N(changedBit, shouldRun)) {
                    float defaultHeight = K2_2.a;
                    // Case 0 passes 0L in the second and fourth color slots with last argument 42.
                    // Cases 2 to 4 pass 0L only in the second, with 34. Case 1 and default fill
                    // every slot, with 32. The last argument changes together with which slots get
                    // 0L.
                    J2_2 colors = K2_2.a(e7.j_2.g(2131100796, composerImpl), 0L, e7.j_2.g(2131100824, composerImpl), 0L,
                            e7.j_2.g(2131100824, composerImpl), composerImpl, 42);
                    // Index 0 makes ConfirmEmailContentLambda pass onConfirm with
                    // ConfirmEmailScreens.contentLambda to n1_2.e.
                    R.f_2 navigationIcon = R.k.d(-327723736, new ConfirmEmailContentLambda(onConfirm, 0, (byte) 0), composerImpl);
                    R.f_2 actions = R.k.d(-1601248481, new a0_2(onBack, 2), composerImpl);
                    // Every case passes the same 0.0F, nulls and 3462, 178; only the first
                    // argument and the built pieces change between cases.
                    n_2.b(ConfirmEmailScreens.previewContent, null, navigationIcon, actions, 0.0F, null, colors, composerImpl, 3462, 178);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 1: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                int changedBit = changed & 1;
                r_2 composerImpl = (r_2) composer;
                if (composerImpl.N(changedBit, shouldRun)) {
                    // Index 2 pairs onConfirm with RegistrationScreen.navigationIconContent. Here
                    // the icon and actions are built before the colors, the reverse of the other
                    // cases.
                    R.f_2 navigationIcon = R.k.d(1410606115, new ConfirmEmailContentLambda(onConfirm, 2, (byte) 0), composerImpl);
                    R.f_2 actions = R.k.d(-882626790, new a0_2(onBack, 5), composerImpl);
                    float defaultHeight = K2_2.a;
                    long containerColor = e7.j_2.g(2131100796, composerImpl);
                    long titleColor = e7.j_2.g(2131100824, composerImpl);
                    long actionsColor = e7.j_2.g(2131100824, composerImpl);
                    // Like the default case, this fills the second slot from 2131100796 and the
                    // third from 2131100824 instead of passing 0L.
                    J2_2 colors = K2_2.a(containerColor, e7.j_2.g(2131100796, composerImpl), e7.j_2.g(2131100824, composerImpl),
                            titleColor, actionsColor, composerImpl, 32);
                    n_2.b(RegistrationScreen.titleContent, null, navigationIcon, actions, 0.0F, null, colors, composerImpl, 3462, 178);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 2: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                int changedBit = changed & 1;
                r_2 composerImpl = (r_2) composer;
                if (composerImpl.N(changedBit, shouldRun)) {
                    float defaultHeight = K2_2.a;
                    long containerColor = e7.j_2.g(2131100796, composerImpl);
                    long titleColor = e7.j_2.g(2131100824, composerImpl);
                    long actionsColor = e7.j_2.g(2131100824, composerImpl);
                    J2_2 colors = K2_2.a(containerColor, 0L, e7.j_2.g(2131100824, composerImpl), titleColor, actionsColor,
                            composerImpl, 34);
                    // Index 3 selects SocialLinkScreenKt.navigationIconContent in
                    // ConfirmEmailContentLambda.
                    R.f_2 navigationIcon = R.k.d(523749633, new ConfirmEmailContentLambda(onConfirm, 3, (byte) 0), composerImpl);
                    R.f_2 actions = R.k.d(992674026, new a0_2(onBack, 6), composerImpl);
                    n_2.b(SocialLinkScreenKt.titleContent, null, navigationIcon, actions, 0.0F, null, colors, composerImpl, 3462, 178);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 3: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                int changedBit = changed & 1;
                r_2 composerImpl = (r_2) composer;
                if (composerImpl.N(changedBit, shouldRun)) {
                    float defaultHeight = K2_2.a;
                    long containerColor = e7.j_2.g(2131100796, composerImpl);
                    long titleColor = e7.j_2.g(2131100824, composerImpl);
                    long actionsColor = e7.j_2.g(2131100824, composerImpl);
                    J2_2 colors = K2_2.a(containerColor, 0L, e7.j_2.g(2131100824, composerImpl), titleColor, actionsColor,
                            composerImpl, 34);
                    // Index 4 selects SocialLinkEmailKt.navigationIconContent.
                    R.f_2 navigationIcon = R.k.d(-1936159513, new ConfirmEmailContentLambda(onConfirm, 4, (byte) 0), composerImpl);
                    R.f_2 actions = R.k.d(1345006366, new a0_2(onBack, 7), composerImpl);
                    n_2.b(SocialLinkEmailKt.titleContent, null, navigationIcon, actions, 0.0F, null, colors, composerImpl, 3462, 178);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 4: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                int changedBit = changed & 1;
                r_2 composerImpl = (r_2) composer;
                if (composerImpl.N(changedBit, shouldRun)) {
                    float defaultHeight = K2_2.a;
                    long containerColor = e7.j_2.g(2131100796, composerImpl);
                    long titleColor = e7.j_2.g(2131100824, composerImpl);
                    long actionsColor = e7.j_2.g(2131100824, composerImpl);
                    J2_2 colors = K2_2.a(containerColor, 0L, e7.j_2.g(2131100824, composerImpl), titleColor, actionsColor,
                            composerImpl, 34);
                    // Index 5 selects SocialRegisterScreen.navigationIconContent.
                    R.f_2 navigationIcon = R.k.d(786799032, new ConfirmEmailContentLambda(onConfirm, 5, (byte) 0), composerImpl);
                    R.f_2 actions = R.k.d(-1164863647, new a0_2(onBack, 8), composerImpl);
                    n_2.b(SocialRegisterScreen.titleContent, null, navigationIcon, actions, 0.0F, null, colors, composerImpl, 3462, 178);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                int changedBit = changed & 1;
                r_2 composerImpl = (r_2) composer;
                if (composerImpl.N(changedBit, shouldRun)) {
                    float defaultHeight = K2_2.a;
                    long containerColor = e7.j_2.g(2131100796, composerImpl);
                    long titleColor = e7.j_2.g(2131100824, composerImpl);
                    long actionsColor = e7.j_2.g(2131100824, composerImpl);
                    long navigationIconColor = e7.j_2.g(2131100824, composerImpl);
                    J2_2 colors = K2_2.a(containerColor, e7.j_2.g(2131100796, composerImpl), navigationIconColor, titleColor,
                            actionsColor, composerImpl, 32);
                    // Index 6 pairs onConfirm with TwoFactorAuthScreenKt.actionsLambda, so the
                    // two-factor icon comes from that screen's actions lambda.
                    R.f_2 navigationIcon = R.k.d(1048130890, new ConfirmEmailContentLambda(onConfirm, 6, (byte) 0), composerImpl);
                    R.f_2 actions = R.k.d(-602247295, new a0_2(onBack, 9), composerImpl);
                    // The first slot takes TwoFactorAuthScreenKt.topBarLambda rather than a
                    // titleContent field as the other screens do.
                    n_2.b(TwoFactorAuthScreenKt.topBarLambda, null, navigationIcon, actions, 0.0F, null, colors, composerImpl, 3462, 178);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
        }
    }
}
