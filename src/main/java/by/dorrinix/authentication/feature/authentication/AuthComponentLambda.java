/*
 * Composable callback that hands the SnackbarHostState it was built with to n1_2.h, with $kind
 * choosing only which arguments go along with it. invoke takes the composer and the change flags,
 * makes the call when the composer agrees the group must execute, and otherwise calls Q instead.
 * Kinds 0, 1 and 4 add a modifier from Modifiers.fill, kind 5 also adds
 * SmsValidationKt.SnackbarContent, and every other kind passes nulls.
 */
package by.dorrinix.authentication.feature.authentication;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.n1_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.r_2;

import by.dorrinix.authentication.feature.sms_validation.SmsValidationKt;

import kotlin.Unit;

import app.functions.ComposableLambda;

import layout.Modifiers;

public final class AuthComponentLambda implements ComposableLambda {
    /**
     * Picks the branch in invoke; any value outside 0 to 8 takes default, which passes the same
     * nulls as kinds 2, 3, 6, 7 and 8.
     */
    public final int $kind;
    /**
     * Handed unchanged to n1_2.h in every branch, so all kinds act on the same state object.
     */
    public final SnackbarHostState $component;

    public AuthComponentLambda(SnackbarHostState component, int kind) {
        this.$kind = kind;
        this.$component = component;
    }

    @Override
    public final Object invoke(Object p02, Object p12) {
        int kind = this.$kind;
        m_2 composerBase = (m_2) p02;
        // Unboxing throws if p12 is null or not an Integer.
        int $changed = (Integer) p12;
        switch (kind) {
            case 0: {
                r_2 composer = (r_2) composerBase;
                // The second argument is false only when the low two bits of $changed equal 2: a
                // $changed of 2 or 6 gives false, while 0, 1 or 3 gives true; when N returns
                // false, Q is called and n1_2.h is not reached.
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    androidx.compose.ui.Modifier modifier = Modifiers.fill(androidx.compose.ui.n_2.b);
                    // When a modifier is supplied the trailing values are 6 and 4, the branches
                    // that pass two nulls use 6 and 6, and kind 5, which fills all three
                    // arguments, uses 390 and 0.
                    n1_2.h(this.$component, modifier, null, composer, 6, 4);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                r_2 composer = (r_2) composerBase;
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    androidx.compose.ui.Modifier modifier = Modifiers.fill(androidx.compose.ui.n_2.b);
                    n1_2.h(this.$component, modifier, null, composer, 6, 4);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                r_2 composer = (r_2) composerBase;
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    n1_2.h(this.$component, null, null, composer, 6, 6);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                r_2 composer = (r_2) composerBase;
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    n1_2.h(this.$component, null, null, composer, 6, 6);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                r_2 composer = (r_2) composerBase;
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    androidx.compose.ui.Modifier modifier = Modifiers.fill(androidx.compose.ui.n_2.b);
                    n1_2.h(this.$component, modifier, null, composer, 6, 4);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                r_2 composer = (r_2) composerBase;
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    androidx.compose.ui.Modifier modifier = Modifiers.fill(androidx.compose.ui.n_2.b);
                    // The only kind that fills the third argument, with the SnackbarContent from
                    // the SMS validation feature, which is why its trailing values differ from the
                    // other branches.
                    n1_2.h(this.$component, modifier, SmsValidationKt.SnackbarContent, composer, 390, 0);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                r_2 composer = (r_2) composerBase;
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    n1_2.h(this.$component, null, null, composer, 6, 6);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                r_2 composer = (r_2) composerBase;
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    n1_2.h(this.$component, null, null, composer, 6, 6);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                r_2 composer = (r_2) composerBase;
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    n1_2.h(this.$component, null, null, composer, 6, 6);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            default: {
                r_2 composer = (r_2) composerBase;
                if (composer.N($changed & 1, ($changed & 3) != 2)) {
                    n1_2.h(this.$component, null, null, composer, 6, 6);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
