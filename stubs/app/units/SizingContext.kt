// Stand-in: Compose's LayoutDirection under the invented name app.units.SizingContext (the same enum), as padding
// measures read it.
package app.units

typealias SizingContext = androidx.compose.ui.unit.LayoutDirection
