/*
 * Adapts four different composable calls to one two-argument invoke. Each constructor fixes $type
 * at 0 to 3 and files its arguments into four Object-typed slots. invoke casts those slots back to
 * the types that $type implies and forwards them with the composer and a flags value derived from
 * $changed. The slot a value lands in differs from one constructor to the next, so a constructor
 * and its switch branch must be changed together.
 */
package R;

import Mb.p_2;

import androidx.compose.material3.E2_2;
import androidx.compose.ui.q_2;
import androidx.compose.ui.window.D_2;
import androidx.compose.ui.window.N_2;

// One class backs several composable lambdas; $type selects the call made on invoke.
public final class ActionLambda implements p_2 {
    public final Object $context;
    public final Object $state$delegate;
    public final int $type;
    public final int $changed;
    public final Object state$delegate;
    /**
     * Holds the f_2 receiver for types 0, 1 and 3, but for type 2 it is the content argument
     * handed to i_2.d.
     */
    public final f_2 this_PopoverScaffold$3;

    /**
     * Type 2: this is the only constructor whose slots are all read back with concrete casts (a_2,
     * q_2, D_2).
     */
    public ActionLambda(Mb.a_2 action, q_2 modifier, D_2 properties, f_2 content, int changed) {
        this.$type = 2;
        this.$context = action;
        this.$state$delegate = modifier;
        this.state$delegate = properties;
        this.this_PopoverScaffold$3 = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$type) {
            case 0:
                {
                    androidx.compose.foundation.text.contextmenu.provider.b_2 provider = (androidx.compose.foundation.text.contextmenu.provider.b_2) this.$context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Types 0 and 1 set bit 0 on the result of b_2.z, while types 2 and 3 set it
                    // on $changed before calling b_2.z.
                    int flags = androidx.compose.runtime.b_2.z(this.$changed) | 1;
                    this.this_PopoverScaffold$3.b(provider, this.$state$delegate, this.state$delegate, composer, flags);
                    break;
                }
            case 1:
                {
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = androidx.compose.runtime.b_2.z(this.$changed) | 1;
                    // For type 1 the argument order is $state$delegate, state$delegate, then
                    // $context, matching the rotation done in the type 1 constructor.
                    this.this_PopoverScaffold$3.e(this.$state$delegate, this.state$delegate, this.$context, composer, flags);
                    break;
                }
            case 2:
                {
                    Mb.a_2 action = (Mb.a_2) this.$context;
                    q_2 modifier = (q_2) this.$state$delegate;
                    D_2 properties = (D_2) this.state$delegate;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = androidx.compose.runtime.b_2.z(this.$changed | 1);
                    androidx.compose.material3.i_2.d(action, modifier, properties, this.this_PopoverScaffold$3, composer, flags);
                    break;
                }
            default:
                {
                    // Only $type 3 reaches this branch, because no constructor sets a value above
                    // 3. Here this_PopoverScaffold$3 is passed second and state$delegate fourth.
                    N_2 provider = (N_2) this.$context;
                    E2_2 state = (E2_2) this.$state$delegate;
                    f_2 content = (f_2) this.state$delegate;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = androidx.compose.runtime.b_2.z(this.$changed | 1);
                    androidx.compose.material3.internal.j_2.a(provider, this.this_PopoverScaffold$3, state, content, composer, flags);
                    break;
                }
        }
        // Every branch breaks to this single return of yb.q_2.a.
        return yb.q_2.a;
    }

    /**
     * Type 0: provider is cast back to its b_2 type in invoke, while first and second are
     * forwarded as plain objects.
     */
    public ActionLambda(f_2 target, androidx.compose.foundation.text.contextmenu.provider.b_2 provider, Object first, Object second, int changed) {
        this.$type = 0;
        this.this_PopoverScaffold$3 = target;
        this.$context = provider;
        this.$state$delegate = first;
        this.state$delegate = second;
        this.$changed = changed;
    }

    /**
     * Type 1: third is stored in $context, which invoke passes last among the three values, after
     * first and second.
     */
    public ActionLambda(f_2 target, Object first, Object second, Object third, int changed) {
        this.$type = 1;
        this.this_PopoverScaffold$3 = target;
        this.$state$delegate = first;
        this.state$delegate = second;
        this.$context = third;
        this.$changed = changed;
    }

    /**
     * Type 3: the state and content are read back as E2_2 and f_2 in the default branch.
     */
    public ActionLambda(N_2 provider, f_2 target, E2_2 state, f_2 content, int changed) {
        this.$type = 3;
        this.$context = provider;
        this.this_PopoverScaffold$3 = target;
        this.$state$delegate = state;
        this.state$delegate = content;
        this.$changed = changed;
    }
}
