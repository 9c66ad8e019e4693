// Stand-in for a minified library name: a Compose foundation lazy-layout holder under
// androidx.compose.foundation.lazy.layout.r_2 (the pinned items handle a disposed effect releases).
package androidx.compose.foundation.lazy.layout

open class r_2
