// Stand-in: Compose's MutableInteractionSource under the minified name androidx.compose.foundation.interaction.l_2
// (a type alias).
package androidx.compose.foundation.interaction

typealias l_2 = MutableInteractionSource
