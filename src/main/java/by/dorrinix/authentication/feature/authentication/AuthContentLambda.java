/*
 * Composable callbacks bound to a password-visibility state object, with $kind picking one of
 * three bodies. Kinds 0 and 1 render an n1_2.e element whose callback is a k built from the state,
 * with content from the authentication screen or the password recovery screen respectively. Every
 * other kind renders a visibility toggle: it reads the Boolean in the state, picks the
 * Filled.Visibility or Filled.VisibilityOff vector and a matching description, and passes them
 * through a ContentLambda into n1_2.e. The toggle's callback is rebuilt when f reports a change
 * for the state, while kinds 0 and 1 create theirs only once.
 */
package by.dorrinix.authentication.feature.authentication;

import androidx.compose.foundation.lazy.k;
import androidx.compose.material3.n1_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.c0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.r_2;
import androidx.compose.ui.graphics.P_2;
import androidx.compose.ui.graphics.vector.J;

import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryScreenKt;

import app.utils.CommonUtils;

import composable.ComposableBlocks;

import core.Unit;

import app.action.ActionCallback;
import functions.ComposableLambda;

import layout.ContentLambda;

import app.util.AppUtils;

public final class AuthContentLambda implements ComposableLambda {
    public final int $kind;
    /**
     * Handed to every k created here and read with getValue in the toggle branch, where it must
     * hold a non-null Boolean, since the cast and unboxing throw otherwise.
     */
    public final c0_2 $passwordVisible$delegate;

    public AuthContentLambda(c0_2 passwordVisible, int kind) {
        this.$kind = kind;
        this.$passwordVisible$delegate = passwordVisible;
    }

    @Override
    public final Object invoke(Object p02, Object p12) {
        int kind = this.$kind;
        Unit unit = Unit.INSTANCE;
        // Marker value compared against what composer.K() yields, deciding whether a new callback
        // object must be created.
        V_2 empty = androidx.compose.runtime.l_2.a;
        c0_2 state = this.$passwordVisible$delegate;
        switch (kind) {
            case 0: {
                m_2 composerBase = (m_2) p02;
                int $dirty = (Integer) p12;
                r_2 composer = (r_2) composerBase;
                // Runs the body unless the low two bits of $dirty equal 2 (for example a $dirty of
                // 2 or 6), in which case Q is called and nothing is passed to n1_2.e.
                if (composer.N($dirty & 1, ($dirty & 3) != 2)) {
                    Object objK = composer.K();
                    // A new k tagged 8 is made and passed to g0 only when K() yields the empty
                    // marker; otherwise the object K() returned is cast to ActionCallback and used
                    // as is.
                    if (objK == empty) {
                        objK = new k(state, 8);
                        composer.g0(objK);
                    }
                    n1_2.e(1572870, (ActionCallback) objK, AuthenticationScreenKt.ActionContent, null, composer, null, null, false);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 1: {
                m_2 composerBase = (m_2) p02;
                int $dirty2 = (Integer) p12;
                r_2 composer = (r_2) composerBase;
                if (composer.N($dirty2 & 1, ($dirty2 & 3) != 2)) {
                    Object objK2 = composer.K();
                    if (objK2 == empty) {
                        // Same pattern as kind 0 with tag 11, paired with the password recovery
                        // ActionContent instead.
                        objK2 = new k(state, 11);
                        composer.g0(objK2);
                    }
                    n1_2.e(1572870, (ActionCallback) objK2, PasswordRecoveryScreenKt.ActionContent, null, composer, null, null, false);
                } else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                m_2 composerBase = (m_2) p02;
                int $dirty3 = (Integer) p12;
                r_2 composer = (r_2) composerBase;
                if (composer.N($dirty3 & 1, ($dirty3 & 3) != 2)) {
                    androidx.compose.ui.graphics.vector.g_2 icon;
                    // Both icons are built on first use and cached
                    if ((Boolean) state.getValue()) {
                        // Taken when the state holds true, pairing Filled.Visibility with the text
                        // Hide password; the false branch pairs Filled.VisibilityOff with Show
                        // password, and each vector lives in its own static slot, so all instances
                        // of this class share it.
                        icon = AppUtils.vectorCache;
                        if (icon == null) {
                            // Built only while AppUtils.vectorCache is null; once b() produces the
                            // vector it is stored, so later calls with the state true skip the
                            // three groups of path calls below.
                            androidx.compose.ui.graphics.vector.f_2 builder = new androidx.compose.ui.graphics.vector.f_2("Filled.Visibility",
                                    24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = J.a;
                            P_2 fill = new P_2(androidx.compose.ui.graphics.u_2.b);
                            androidx.compose.ui.graphics.vector.h path = new androidx.compose.ui.graphics.vector.h();
                            path.i(12.0f, 4.5f);
                            path.e(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f);
                            path.f(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                            path.k(9.27f, -3.11f, 11.0f, -7.5f);
                            path.f(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                            path.d();
                            path.i(12.0f, 17.0f);
                            path.f(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                            path.k(2.24f, -5.0f, 5.0f, -5.0f);
                            path.k(5.0f, 2.24f, 5.0f, 5.0f);
                            path.k(-2.24f, 5.0f, -5.0f, 5.0f);
                            path.d();
                            path.i(12.0f, 9.0f);
                            path.f(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                            path.k(1.34f, 3.0f, 3.0f, 3.0f);
                            path.k(3.0f, -1.34f, 3.0f, -3.0f);
                            path.k(-1.34f, -3.0f, -3.0f, -3.0f);
                            path.d();
                            androidx.compose.ui.graphics.vector.f_2.a(builder, path.a, fill);
                            icon = builder.b();
                            AppUtils.vectorCache = icon;
                        }
                    } else {
                        icon = CommonUtils.composeVector;
                        // Built only while CommonUtils.composeVector is null; four groups of path
                        // calls, each followed by d(), go into one path added to builder2 with the
                        // same kind of fill as the visible icon.
                        if (icon == null) {
                            androidx.compose.ui.graphics.vector.f_2 builder2 = new androidx.compose.ui.graphics.vector.f_2("Filled.VisibilityOff",
                                    24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType2 = J.a;
                            P_2 fill2 = new P_2(androidx.compose.ui.graphics.u_2.b);
                            androidx.compose.ui.graphics.vector.h path2 = new androidx.compose.ui.graphics.vector.h();
                            path2.i(12.0f, 7.0f);
                            path2.f(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f);
                            path2.f(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f);
                            path2.h(2.92f, 2.92f);
                            path2.f(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f);
                            path2.f(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                            path2.f(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f);
                            path2.h(2.16f, 2.16f);
                            path2.e(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f);
                            path2.d();
                            path2.i(2.0f, 4.27f);
                            path2.h(2.28f, 2.28f);
                            path2.h(0.46f, 0.46f);
                            path2.e(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f);
                            path2.f(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                            path2.f(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f);
                            path2.h(0.42f, 0.42f);
                            path2.g(19.73f, 22.0f);
                            path2.g(21.0f, 20.73f);
                            path2.g(3.27f, 3.0f);
                            path2.g(2.0f, 4.27f);
                            path2.d();
                            path2.i(7.53f, 9.8f);
                            path2.h(1.55f, 1.55f);
                            path2.f(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                            path2.f(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f);
                            path2.f(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f);
                            path2.h(1.55f, 1.55f);
                            path2.f(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f);
                            path2.f(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                            path2.f(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f);
                            path2.d();
                            path2.i(11.84f, 9.02f);
                            path2.h(3.15f, 3.15f);
                            path2.h(0.02f, -0.16f);
                            path2.f(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                            path2.h(-0.17f, 0.01f);
                            path2.d();
                            androidx.compose.ui.graphics.vector.f_2.a(builder2, path2.a, fill2);
                            icon = builder2.b();
                            CommonUtils.composeVector = icon;
                        }
                    }
                    // Uses the same state value as the icon choice above: true gives Hide
                    // password, false gives Show password.
                    String description = ((Boolean) state.getValue()).booleanValue() ? "Hide password" : "Show password";
                    boolean changed = composer.f(state);
                    Object objK3 = composer.K();
                    // Unlike kinds 0 and 1, a new k tagged 14 replaces whatever K() holds whenever
                    // f(state) returns true, not only when the empty marker is seen.
                    if (changed || objK3 == empty) {
                        objK3 = new k(state, 14);
                        composer.g0(objK3);
                    }
                    // The icon and description reach a ContentLambda of kind 19 wrapped by
                    // rememberBlock under a fixed key; the leading flag here is 1572864, against
                    // 1572870 in kinds 0 and 1.
                    n1_2.e(1572864, (ActionCallback) objK3,
                            ComposableBlocks.rememberBlock(1961954581, new ContentLambda(19, icon, description), composer), null,
                            composer, null, null, false);
                } else {
                    composer.Q();
                }
                return unit;
            }
        }
    }
}
