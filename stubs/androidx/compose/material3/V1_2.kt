// Stand-in: Material 3's SnackbarHostState under the minified name androidx.compose.material3.V1_2.
package androidx.compose.material3

typealias V1_2 = SnackbarHostState
