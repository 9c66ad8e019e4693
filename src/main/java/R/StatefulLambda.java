/*
 * Backs seven composable lambdas with one class, using two Object slots, $context and $state, plus
 * $changed. invoke switches on $type, casts the slots, and calls one target with the composer and
 * a flags value. The general constructor takes the type as an argument, while two constructors fix
 * it at 2 and 4. Any type above 5 falls into the default branch, which expects an array of v0_2.
 */
package R;

import Mb.p_2;

import androidx.compose.animation.core.B0_2;
import androidx.compose.foundation.text.a0_2;
import androidx.compose.foundation.text.selection.i0_2;
import androidx.compose.runtime.v0_2;

import java.util.List;

import yb.q_2;

// One class backs several composable lambdas; $type selects the call made on invoke.
public final class StatefulLambda implements p_2 {
    public final Object $context;
    public final Object $state;
    public final int $type;
    public final int $changed;

    /**
     * The caller picks the type, so the context and state must match the casts in that branch.
     */
    public StatefulLambda(int changed, int type, Object context, Object state) {
        this.$type = type;
        this.$context = context;
        this.$state = state;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is only cast, to fail fast on null or another type; the flags are
        // built from $changed instead.
        switch (this.$type) {
            case 0:
                {
                    f_2 lambda = (f_2) this.$context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).intValue();
                    // Type 0 sets bit 0 on the result of b_2.z, while types 1 and 3 to 6 set bit 0
                    // on $changed before the call.
                    int flags = androidx.compose.runtime.b_2.z(this.$changed) | 1;
                    lambda.c(this.$state, composer, flags);
                    break;
                }
            case 1:
                {
                    B0_2 animation = (B0_2) this.$context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = androidx.compose.runtime.b_2.z(this.$changed | 1);
                    animation.a(this.$state, composer, flags);
                    break;
                }
            case 2:
                {
                    androidx.compose.foundation.lazy.j_2 itemProvider = (androidx.compose.foundation.lazy.j_2) this.$context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Type 2 takes its flags from b_2.z(1) and passes $changed as the first
                    // ordinary argument to itemProvider.a.
                    int flags = androidx.compose.runtime.b_2.z(1);
                    itemProvider.a(this.$changed, this.$state, composer, flags);
                    break;
                }
            case 3:
                {
                    k0.g_2 value = (k0.g_2) this.$context;
                    List list = (List) this.$state;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).intValue();
                    androidx.compose.foundation.text.h.a(value, list, composer, androidx.compose.runtime.b_2.z(this.$changed | 1));
                    break;
                }
            case 4:
                {
                    // Type 4 reads the manager from $state and the content from $context, matching
                    // the reversed storage in its constructor.
                    i0_2 manager = (i0_2) this.$state;
                    f_2 content = (f_2) this.$context;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).getClass();
                    a0_2.c(manager, content, composer, androidx.compose.runtime.b_2.z(this.$changed | 1));
                    break;
                }
            case 5:
                {
                    // Types 5 and 6 differ only in whether $context holds a single v0_2 (b_2.a) or
                    // an array of them (b_2.b).
                    v0_2 provided = (v0_2) this.$context;
                    p_2 content = (p_2) this.$state;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).intValue();
                    androidx.compose.runtime.b_2.a(provided, content, composer, androidx.compose.runtime.b_2.z(this.$changed | 1));
                    break;
                }
            default:
                {
                    // Reached for type 6 or any larger value.
                    v0_2[] values = (v0_2[]) this.$context;
                    p_2 content = (p_2) this.$state;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    ((Integer) changedArg).intValue();
                    androidx.compose.runtime.b_2.b(values, content, composer, androidx.compose.runtime.b_2.z(this.$changed | 1));
                    break;
                }
        }
        // Every branch breaks to this single return of q_2.a.
        return q_2.a;
    }

    /**
     * Type 2: mask is not stored, and $changed is later forwarded as a value rather than used as
     * the flags.
     */
    public StatefulLambda(androidx.compose.foundation.lazy.j_2 itemProvider, int changed, Object state, int mask) {
        this.$type = 2;
        this.$context = itemProvider;
        this.$changed = changed;
        this.$state = state;
    }

    /**
     * Type 4: manager is stored in $state and content in $context.
     */
    public StatefulLambda(i0_2 manager, f_2 content, int changed) {
        this.$type = 4;
        this.$state = manager;
        this.$context = content;
        this.$changed = changed;
    }
}
