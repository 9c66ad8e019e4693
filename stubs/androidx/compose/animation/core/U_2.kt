// Stand-in: Compose's RepeatMode (how a repeated animation starts each cycle) under its minified name U_2 (a type
// alias).
package androidx.compose.animation.core

typealias U_2 = RepeatMode
