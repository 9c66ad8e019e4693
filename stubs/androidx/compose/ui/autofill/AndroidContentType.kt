// Stand-in: Compose's AndroidContentType (an autofill content type as a set of Android autofill hint strings), which
// Compose 1.7.6 does not have. A small working class: [b] holds the hints.
package androidx.compose.ui.autofill

class AndroidContentType(@JvmField val b: Set<String>) : o_2
