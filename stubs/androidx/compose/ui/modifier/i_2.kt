// Stand-in: Compose's ModifierLocal (a sealed class there) under the minified name androidx.compose.ui.modifier.i_2:
// a key whose a gives its default value.
package androidx.compose.ui.modifier

open class i_2(@JvmField val a: () -> Any?)
