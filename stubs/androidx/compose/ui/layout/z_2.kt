// Stand-in for a minified library name: Compose's LayoutCoordinates under androidx.compose.ui.layout.z_2 (the same
// interface).
package androidx.compose.ui.layout

typealias z_2 = LayoutCoordinates
