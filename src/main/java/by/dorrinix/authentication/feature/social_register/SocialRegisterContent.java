/*
 * Draws one of the two buttons of the social register dialog, choosing by variant. Variant 0 comes
 * from the constructor that takes viewModel first and draws with dismissButtonContent. Variant 1
 * draws with confirmButtonContent. Both hand n1_2.i a SocialRegisterAction stored in the composer.
 * Variant 0 builds that action with viewModel first, so a click runs onDismiss last. Variant 1
 * builds it with onClick first, so a click runs onDismiss first.
 */
package by.dorrinix.authentication.feature.social_register;

import Mb.a_2;
import Mb.p_2;

import androidx.compose.material3.n1_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.r_2;

import yb.q_2;

public final class SocialRegisterContent implements p_2 {
    public final int variant;
    public final a_2 onClick;
    public final SocialRegisterViewModel viewModel;
    public final MutableState showDialog;

    public SocialRegisterContent(a_2 onClick, SocialRegisterViewModel viewModel, MutableState showDialog) {
        this.variant = 1;
        this.onClick = onClick;
        this.viewModel = viewModel;
        this.showDialog = showDialog;
    }

    public SocialRegisterContent(SocialRegisterViewModel viewModel, a_2 onClick, MutableState showDialog) {
        this.variant = 0;
        this.viewModel = viewModel;
        this.onClick = onClick;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 $composer;
        int $changed;
        r_2 composerImpl;
        boolean invalid$iv$iv;
        Object value$iv;
        switch (this.variant) {
            case 0:
                $composer = (m_2) obj;
                $changed = (Integer) obj2;
                composerImpl = (r_2) $composer;
                // The branch depends on composerImpl.N, given bit 0 of $changed and whether the
                // low two bits differ from 2. For example, $changed 2 gives N(0, false) and
                // $changed 3 gives N(1, true). When N returns false, Q is called instead.
                if (composerImpl.N($changed & 1, ($changed & 3) != 2)) {
                    // The non-short-circuit | evaluates both h and f every time. A new action is
                    // built only when either returns true or K returns l_2.a; otherwise the action
                    // stored by g0 is reused. A change to showDialog alone does not rebuild it.
                    invalid$iv$iv = composerImpl.h(this.viewModel) | composerImpl.f(this.onClick);
                    value$iv = composerImpl.K();
                    if (invalid$iv$iv || value$iv == l_2.a) {
                        value$iv = new SocialRegisterAction(this.viewModel, this.onClick, this.showDialog);
                        composerImpl.g0(value$iv);
                    }
                    n1_2.i((a_2) value$iv, null, false, null, null, null, SocialRegisterScreen.dismissButtonContent, composerImpl, 805306368, 510);
                } else {
                    composerImpl.Q();
                }
                return q_2.a;
            default:
                $composer = (m_2) obj;
                $changed = (Integer) obj2;
                composerImpl = (r_2) $composer;
                if (composerImpl.N($changed & 1, ($changed & 3) != 2)) {
                    // The same caching as variant 0, with f and h called in the other order.
                    invalid$iv$iv = composerImpl.f(this.onClick) | composerImpl.h(this.viewModel);
                    value$iv = composerImpl.K();
                    if (invalid$iv$iv || value$iv == l_2.a) {
                        value$iv = new SocialRegisterAction(this.onClick, this.viewModel, this.showDialog);
                        composerImpl.g0(value$iv);
                    }
                    n1_2.i((a_2) value$iv, null, false, null, null, null, SocialRegisterScreen.confirmButtonContent, composerImpl, 805306368, 510);
                } else {
                    composerImpl.Q();
                }
                return q_2.a;
        }
    }
}
