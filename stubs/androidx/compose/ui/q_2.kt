// Stand-in: Compose's Modifier under the minified name androidx.compose.ui.q_2 (a type alias); a(other) is
// Modifier.then(other), the chain the compiled bodies build.
package androidx.compose.ui

typealias q_2 = Modifier

fun Modifier.a(other: Modifier): Modifier = then(other)
