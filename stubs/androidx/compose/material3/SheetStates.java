// Stand-in helper: SheetState's skipPartiallyExpanded, internal to Material 3 (its JVM getter is public), for the
// minified member SheetState.a (SheetStateMembers.kt).
package androidx.compose.material3;

public final class SheetStates {
    private SheetStates() {
    }

    public static boolean skipPartiallyExpanded(SheetState state) {
        return state.getSkipPartiallyExpanded$material3_release();
    }
}
