// Stand-in helper: Compose's updateChangedFlags (the $changed bits a restarted composable passes on), which the
// runtime publishes for compiled code only; Java calls it.
package composables;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
