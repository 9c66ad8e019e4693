// Stand-in for a minified library name: Material 3's SheetValue under androidx.compose.material3.J1_2, an enum of its
// own with the same constants in the same order (the real one needs the experimental opt-in at every use);
// toSheetValue() is the real value.
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

enum class J1_2 {
    Hidden,
    Expanded,
    PartiallyExpanded;

    fun toSheetValue(): SheetValue = SheetValue.valueOf(name)
}
