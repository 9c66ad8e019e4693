// Stand-in: Compose's MeasureScope under the minified name androidx.compose.ui.layout.W_2 (the same interface); its
// w(width, height, alignmentLines, placement), layout(...), is in app.coroutines.sync.Placeables where it is called.
package androidx.compose.ui.layout

typealias W_2 = MeasureScope
