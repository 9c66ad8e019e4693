// Stand-in: a Compose lazy-layout class under the minified name androidx.compose.foundation.lazy.layout.S_2 that an
// R8-merged holder (app.editor.DiskCacheEditor kind 3) only keeps; nothing is called on it.
package androidx.compose.foundation.lazy.layout

interface S_2
