// Stand-in for a minified library name: Compose UI's Outline.Generic under androidx.compose.ui.graphics.E_2 (e its path).
package androidx.compose.ui.graphics

class E_2(@JvmField val e: Path)
