// Stand-in: Material 3's SheetState (a modal bottom sheet's state) under the minified name
// androidx.compose.material3.I1_2.
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

typealias I1_2 = SheetState
