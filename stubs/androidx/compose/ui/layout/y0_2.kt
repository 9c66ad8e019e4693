// Stand-in: a Compose layout class under the minified name androidx.compose.ui.layout.y0_2 that an R8-merged holder
// (app.editor.DiskCacheEditor kind 3) only keeps; nothing is called on it.
package androidx.compose.ui.layout

interface y0_2
