// Stand-in: Compose's Measurable under the minified name androidx.compose.ui.layout.T_2 (the same interface).
package androidx.compose.ui.layout

typealias T_2 = Measurable
