// Stand-in for a minified library name: Compose foundation's text context-menu provider under
// androidx.compose.foundation.text.contextmenu.provider.d_2, whose effect is disposed with it.
package androidx.compose.foundation.text.contextmenu.provider

open class d_2
