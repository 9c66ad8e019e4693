// Stand-in for a minified library name: Material 3's SheetValue under androidx.compose.material3.J1_2 (the same enum).
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

typealias J1_2 = SheetValue
