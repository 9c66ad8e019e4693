/*
 * Composable callback that builds a top app bar through androidx.compose.material3.n_2.b for one
 * of two screens, sharing a password-visibility state and an action callback. Kind 0 uses the
 * authentication title, an AuthContentLambda of kind 0 as the navigation icon and an a0_2 of kind
 * 1 as the actions. Any other kind uses the password recovery title, AuthContentLambda kind 1 and
 * a0_2 kind 4. Both branches build the same colour set from two colour resources.
 */
package by.dorrinix.authentication.feature.authentication;

import androidx.compose.material3.J2_2;
import androidx.compose.material3.K2_2;
import androidx.compose.material3.internal.a0_2;
import androidx.compose.runtime.c0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.r_2;

import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryScreenKt;

import composable.ComposableBlock;
import composable.ComposableBlocks;

import core.Unit;

import app.action.ActionCallback;
import functions.ComposableLambda;

import res.ResourceLoader;

public final class AuthScaffoldLambda implements ComposableLambda {
    public final int $kind;
    /**
     * Not read here directly; it is passed on to the AuthContentLambda that renders the navigation
     * content.
     */
    public final c0_2 $passwordVisible$delegate;
    public final ActionCallback $onAction;

    public AuthScaffoldLambda(c0_2 passwordVisible, ActionCallback onAction, int kind) {
        this.$kind = kind;
        this.$passwordVisible$delegate = passwordVisible;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object p02, Object p12) {
        int kind = this.$kind;
        Unit unit = Unit.INSTANCE;
        ActionCallback actionCallback = this.$onAction;
        c0_2 state = this.$passwordVisible$delegate;
        switch (kind) {
            case 0: {
                m_2 composerBase = (m_2) p02;
                int $dirty = (Integer) p12;
                r_2 composer = (r_2) composerBase;
                // Skipped through Q when the low two bits of $dirty equal 2, the same check used
                // by the other lambdas in this package.
                if (composer.N($dirty & 1, ($dirty & 3) != 2)) {
                    // The integer given to rememberBlock is a fixed key per block, and each of the
                    // four blocks in this file uses a different one.
                    ComposableBlock navigationIcon = ComposableBlocks.rememberBlock(-2064712646, new AuthContentLambda(state, 0), composer);
                    ComposableBlock actions = ComposableBlocks.rememberBlock(129199971, new a0_2(actionCallback, 1), composer);
                    float defaultsValue = K2_2.a;
                    // K2_2.a receives the first resource colour twice and the second three times;
                    // the default branch orders its locals differently but passes the same values
                    // in the same positions.
                    long backgroundColor = ResourceLoader.getColor(2131100796, composer);
                    long onPrimaryColor = ResourceLoader.getColor(2131100824, composer);
                    long onPrimaryColor2 = ResourceLoader.getColor(2131100824, composer);
                    J2_2 colors = K2_2.a(backgroundColor, ResourceLoader.getColor(2131100796, composer),
                            ResourceLoader.getColor(2131100824, composer), onPrimaryColor, onPrimaryColor2, composer, 32);
                    androidx.compose.material3.n_2.b(AuthenticationScreenKt.ScaffoldContent, null, navigationIcon, actions, 0.0f, null,
                            colors, composer, 3462, 178);
                } else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                m_2 composerBase = (m_2) p02;
                int $dirty2 = (Integer) p12;
                r_2 composer = (r_2) composerBase;
                if (composer.N($dirty2 & 1, ($dirty2 & 3) != 2)) {
                    float defaultsValue = K2_2.a;
                    long backgroundColor = ResourceLoader.getColor(2131100796, composer);
                    long onPrimaryColor = ResourceLoader.getColor(2131100824, composer);
                    long onPrimaryColor2 = ResourceLoader.getColor(2131100824, composer);
                    long onPrimaryColor3 = ResourceLoader.getColor(2131100824, composer);
                    J2_2 colors = K2_2.a(backgroundColor, ResourceLoader.getColor(2131100796, composer), onPrimaryColor3,
                            onPrimaryColor, onPrimaryColor2, composer, 32);
                    // Here the colours are built before the blocks, unlike kind 0, but the calls
                    // to n_2.b differ only in title, navigation icon and actions.
                    ComposableBlock navigationIcon = ComposableBlocks.rememberBlock(-1501270878, new AuthContentLambda(state, 1), composer);
                    ComposableBlock actions = ComposableBlocks.rememberBlock(1592903947, new a0_2(actionCallback, 4), composer);
                    androidx.compose.material3.n_2.b(PasswordRecoveryScreenKt.TitleContent, null, navigationIcon, actions, 0.0f, null,
                            colors, composer, 3462, 178);
                } else {
                    composer.Q();
                }
                return unit;
            }
        }
    }
}
