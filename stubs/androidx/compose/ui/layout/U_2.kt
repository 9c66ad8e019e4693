// Stand-in: Compose's MeasurePolicy under the minified name androidx.compose.ui.layout.U_2 (the same interface).
package androidx.compose.ui.layout

typealias U_2 = MeasurePolicy
