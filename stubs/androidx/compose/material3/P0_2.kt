// Stand-in for a minified library name: Material 3's modal bottom sheet dismiss action under
// androidx.compose.material3.P0_2 (R8 merged the sheet's actions, kind 2 is this one): it hides the sheet in a
// coroutine of the given scope.
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import kotlinx.coroutines.CoroutineScope

class P0_2(
    @JvmField val scope: CoroutineScope,
    @JvmField val sheetState: SheetState,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        kotlinx.coroutines.x_2.w(scope, null, { sheetState.hide() }, 3)
    }
}
