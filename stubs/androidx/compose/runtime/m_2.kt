// Stand-in: Compose's Composer under the minified name androidx.compose.runtime.m_2. Composer is a sealed interface
// of the runtime, so this is a wrapper of the real composer ([composer]); the runtime's composer reaches decompiled
// composable bodies wrapped (r_2.of), and stand-ins that call real composables hand them [composer].
package androidx.compose.runtime

interface m_2 {
    val composer: Composer
}
