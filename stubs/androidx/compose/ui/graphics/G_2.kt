// Stand-in for a minified library name: Compose UI's Outline.Rounded under androidx.compose.ui.graphics.G_2 (e its
// rounded rectangle).
package androidx.compose.ui.graphics

class G_2(@JvmField val e: androidx.compose.ui.geometry.RoundRect)
