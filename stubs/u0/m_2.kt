// Stand-in for a minified library name: Compose's LayoutDirection under u0.m_2 (the same enum).
package u0

typealias m_2 = androidx.compose.ui.unit.LayoutDirection
