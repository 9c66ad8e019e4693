// Stand-in for a minified library name: Compose UI's Outline.Rectangle under androidx.compose.ui.graphics.F_2 (e its
// rectangle).
package androidx.compose.ui.graphics

class F_2(@JvmField val e: androidx.compose.ui.geometry.Rect)
