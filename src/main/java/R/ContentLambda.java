/*
 * Backs thirteen composable lambdas with one class. Constructors fill $context, $dpSize and $state
 * and pick a $type. invoke switches on $type, casts the three slots to the types that branch
 * expects, and calls one target with the composer and a flags value built from $changed. Several
 * constructors take $type as an argument, so the caller must pass a type whose branch matches the
 * slot layout that constructor produces. Any type above 11 falls into the default branch.
 */
package R;

import Mb.p_2;

import androidx.compose.foundation.lazy.layout.M_2;
import androidx.compose.foundation.text.M0_2;
import androidx.compose.foundation.text.selection.I;
import androidx.compose.material3.E2_2;
import androidx.compose.material3.L1_2;
import androidx.compose.material3.n1_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.u0_2;

import java.util.ArrayList;

import yb.q_2;

// One class backs several composable lambdas; $type selects the call made on invoke.
public final class ContentLambda implements p_2 {
    public final Object $context;
    public final Object $dpSize;
    public final Object $state;
    public final int $type;
    public final int $changed;

    /**
     * Puts the first argument in $state and the second in $dpSize, the reverse of the Object-first
     * constructor below. Java picks this overload whenever the first argument is statically a
     * SaveableStateHolder.
     */
    public ContentLambda(androidx.compose.runtime.saveable.SaveableStateHolder receiver, Object argument, f_2 content, int changed, int type) {
        this.$type = type;
        this.$state = receiver;
        this.$dpSize = argument;
        this.$context = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The fields are copied into locals once so that every branch reads the same values.
        int type = this.$type;
        int changed = this.$changed;
        Object state = this.$state;
        Object dpSize = this.$dpSize;
        kotlin.Unit unit = q_2.a;
        Object context = this.$context;
        switch (type) {
            case 0:
                {
                    f_2 lambda = (f_2) context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).intValue();
                    // Case 0 sets bit 0 after b_2.z; the other branches that use $changed as flags
                    // set bit 0 on $changed before the call.
                    lambda.d(dpSize, state, composer, androidx.compose.runtime.b_2.z(changed) | 1);
                    return unit;
                }
            case 1:
                {
                    // Case 1 treats $state as the receiver and $context as the content. For
                    // example, the type-taking f_2 constructor with argument A and state S yields
                    // S.d(A, content, ...).
                    S.f_2 lambda = (S.f_2) state;
                    f_2 content = (f_2) context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    lambda.d(dpSize, content, composer, androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
            case 2:
                {
                    androidx.compose.foundation.lazy.j_2 itemProvider = (androidx.compose.foundation.lazy.j_2) context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // The flags here come from b_2.z(1) alone. $changed is forwarded as an
                    // ordinary argument between $dpSize and $state, as the type 2 constructor
                    // stores it.
                    int flags = androidx.compose.runtime.b_2.z(1);
                    androidx.compose.foundation.lazy.layout.k.d(itemProvider, this.$dpSize, this.$changed, this.$state, composer, flags);
                    return unit;
                }
            case 3:
                {
                    M_2 lambda = (M_2) state;
                    f_2 content = (f_2) context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    lambda.d(dpSize, content, composer, androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
            case 4:
                {
                    M0_2 target = (M0_2) context;
                    // $dpSize must hold an Object[] for type 4; any other value fails this cast at
                    // invoke time rather than at construction.
                    Object[] keys = (Object[]) dpSize;
                    Mb.l_2 block = (Mb.l_2) state;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).intValue();
                    target.b(keys, block, composer, androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
            case 5:
                {
                    // All three slots are cast for type 5, so a constructor call with these values
                    // in another order throws ClassCastException only when the lambda runs.
                    androidx.compose.foundation.text.contextmenu.provider.b_2 provider = (androidx.compose.foundation.text.contextmenu.provider.b_2) context;
                    androidx.compose.foundation.text.contextmenu.provider.f_2 data = (androidx.compose.foundation.text.contextmenu.provider.f_2) dpSize;
                    Mb.a_2 action = (Mb.a_2) state;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    androidx.compose.foundation.text.contextmenu.internal.p_2.c(provider, data, action, composer,
                            androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
            case 6:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) dpSize;
                    u0_2 local = (u0_2) state;
                    f_2 defaultContent = androidx.compose.foundation.text.contextmenu.internal.l_2.a;
                    f_2 content = (f_2) context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Type 6 keeps its modifier in $dpSize and its u0_2 in $state, as the type 6
                    // constructor files them.
                    Wc.g_2.b(modifier, local, content, composer, androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
            case 7:
                {
                    androidx.compose.foundation.text.selection.o_2 selection = (androidx.compose.foundation.text.selection.o_2) dpSize;
                    androidx.compose.ui.d_2 alignment = (androidx.compose.ui.d_2) state;
                    f_2 content = (f_2) context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Type 7 reads the selection from $dpSize and the alignment from $state; the
                    // content comes from $context.
                    I.a(selection, alignment, content, composer, androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
            case 8:
                {
                    L1_2 target = (L1_2) context;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) dpSize;
                    Mb.q_2 content = (Mb.q_2) state;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Type 8 is the branch whose receiver comes from $context; in the type 9
                    // branch $context holds the content instead.
                    n1_2.c(target, modifier, content, composer, androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
            case 9:
                {
                    E2_2 target = (E2_2) dpSize;
                    MutableState value = (MutableState) state;
                    f_2 content = (f_2) context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    androidx.compose.material3.internal.j_2.d(target, value, content, composer, androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
            case 10:
                {
                    // Type 10 expects a String title in $context, an ArrayList in $dpSize and a
                    // ChallengeResult in $state. Only the Object-only constructor can supply a
                    // String in $context.
                    String title = (String) context;
                    ArrayList items = (ArrayList) dpSize;
                    by.dorrinix.payment.feature.card_3ds.ChallengeResult cardState = (by.dorrinix.payment.feature.card_3ds.ChallengeResult) state;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).intValue();
                    by.dorrinix.payment.feature.card_3ds.Card3dsSecureScreenKt.ResultScreen(title, items, cardState, composer.getComposer(), androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
            case 11:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) context;
                    y.c_2 scope = (y.c_2) dpSize;
                    Mb.l_2 content = (Mb.l_2) state;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // As in case 2, the flags come from b_2.z(1), and $changed travels as the last
                    // argument.
                    y.f_2.b(modifier, scope, content, composer, androidx.compose.runtime.b_2.z(1), this.$changed);
                    return unit;
                }
            default:
                {
                    // Reached for type 12 or any larger value, with $dpSize as the y.c_2 scope and
                    // $state as the modifier.
                    y.c_2 scope = (y.c_2) dpSize;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) state;
                    f_2 content = (f_2) context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    y.f_2.a(scope, modifier, content, composer, androidx.compose.runtime.b_2.z(changed | 1));
                    return unit;
                }
        }
    }

    /**
     * Type 2: $changed is kept as a plain forwarded value, and mask is not stored.
     */
    public ContentLambda(androidx.compose.foundation.lazy.j_2 itemProvider, Object argument, int changed, Object state, int mask) {
        this.$type = 2;
        this.$context = itemProvider;
        this.$dpSize = argument;
        this.$changed = changed;
        this.$state = state;
    }

    /**
     * Type 6: the u0_2 goes to $state and the content to $context.
     */
    public ContentLambda(androidx.compose.ui.Modifier modifier, u0_2 local, f_2 content, int changed) {
        this.$type = 6;
        f_2 defaultContent = androidx.compose.foundation.text.contextmenu.internal.l_2.a;
        this.$dpSize = modifier;
        this.$state = local;
        this.$context = content;
        this.$changed = changed;
    }

    /**
     * Type 11: the modifier goes to $context, unlike type 6, where it goes to $dpSize. Java
     * selects this constructor over the Object-only one for these argument types, and mask is not
     * stored.
     */
    public ContentLambda(androidx.compose.ui.Modifier modifier, y.c_2 scope, Mb.l_2 content, int mask, int changed) {
        this.$type = 11;
        this.$context = modifier;
        this.$dpSize = scope;
        this.$state = content;
        this.$changed = changed;
    }

    /**
     * Java prefers this overload over the Object-only one whenever the third argument is
     * statically an f_2, which sends that f_2 to $context.
     */
    public ContentLambda(Object argument, Object state, f_2 content, int changed, int type) {
        this.$type = type;
        this.$dpSize = argument;
        this.$state = state;
        this.$context = content;
        this.$changed = changed;
    }

    /**
     * Stores each argument in the slot of the same role without reordering. The type argument must
     * name a branch whose casts fit these values.
     */
    public ContentLambda(Object context, Object argument, Object state, int changed, int type) {
        this.$type = type;
        this.$context = context;
        this.$dpSize = argument;
        this.$state = state;
        this.$changed = changed;
    }
}
