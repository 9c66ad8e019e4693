// Stand-in for a minified library name: Compose's UriHandler under androidx.compose.ui.platform.D1_2 (the same
// interface).
package androidx.compose.ui.platform

typealias D1_2 = UriHandler
