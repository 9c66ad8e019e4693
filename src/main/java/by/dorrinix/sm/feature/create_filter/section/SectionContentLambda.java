/*
 * Captures every argument of SectionsScreenKt.SectionsListContent so that the call can be made
 * again later with only a composer. invoke casts its first argument to Composer, ignores the
 * second, and forwards the stored values with adjusted flags.
 */
package by.dorrinix.sm.feature.create_filter.section;

import androidx.compose.runtime.Composer;

import by.dorrinix.core.network.NetworkResult;

import java.util.List;

public final class SectionContentLambda implements Mb.p_2 {
    public final androidx.compose.ui.Modifier modifier;
    public final NetworkResult network;
    public final List items;
    public final Mb.l_2 onSelect;
    public final Mb.l_2 onConfirm;
    public final Mb.l_2 onBack;
    public final boolean enabled;
    public final boolean isDetail;
    public final int flags;
    public final int changed;

    public SectionContentLambda(androidx.compose.ui.Modifier modifier, NetworkResult networkResult, List list, Mb.l_2 function2,
            Mb.l_2 function22, Mb.l_2 function23, boolean z, boolean z2, int i, int i2) {
        this.modifier = modifier;
        this.network = networkResult;
        this.items = list;
        this.onSelect = function2;
        this.onConfirm = function22;
        this.onBack = function23;
        this.enabled = z;
        this.isDetail = z2;
        this.flags = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // OR-ing 1 sets the lowest bit before b_2.z runs; for example, captured flags of 6 become
        // 7 and flags of 7 stay 7.
        int updateChangedFlags = androidx.compose.runtime.b_2.z(this.flags | 1);
        int i = this.changed;
        // The list composable takes no default mask, so the captured second int is not passed on.
        SectionsScreenKt.SectionsListContent(this.modifier, this.network, this.items, this.onSelect, this.onConfirm, this.onBack, this.enabled, this.isDetail, composer, updateChangedFlags);
        // Returns the shared Unit object, because the wrapped call produces no value of its own.
        return yb.q_2.a;
    }
}
