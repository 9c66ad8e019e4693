// Stand-in: Compose's TypefaceResult.Immutable (internal there) under the minified name
// androidx.compose.ui.text.font.E_2: a resolved typeface that never changes (a).
package androidx.compose.ui.text.font

class E_2(@JvmField val a: Any)
