// Stand-in for a minified library name: a Compose foundation lazy-layout holder under
// androidx.compose.foundation.lazy.layout.y_2 (the prefetch handle a disposed effect cancels).
package androidx.compose.foundation.lazy.layout

open class y_2
