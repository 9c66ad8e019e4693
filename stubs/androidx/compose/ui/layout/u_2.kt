// Stand-in: Compose's IntrinsicMeasureScope under the minified name androidx.compose.ui.layout.u_2 (the same interface).
@file:JvmName("IntrinsicMeasureScopeAlias")

package androidx.compose.ui.layout

typealias u_2 = IntrinsicMeasureScope
