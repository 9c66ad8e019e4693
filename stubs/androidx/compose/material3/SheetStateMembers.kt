// Stand-in: members of Material 3's SheetState (I1_2) under their minified names, read by the modal sheet's anchors
// lambda that R8 merged into app.di.DispatchFunction (kind 13): a is skipPartiallyExpanded (internal to Material 3,
// read through SheetStates), d the sheet's anchored-drag state, whose h holds the sheet's current value (as J1_2).
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

val SheetState.a: Boolean
    get() = SheetStates.skipPartiallyExpanded(this)

val SheetState.d: SheetDragState
    get() = SheetDragState(this)

class SheetDragState(private val state: SheetState) {
    val h: State<J1_2>
        get() = derivedStateOf { J1_2.valueOf(state.currentValue.name) }
}
