// Stand-in: Compose's PaddingValues (the padding a Scaffold gives its content) under the minified name A.Y_2.
@file:JvmName("PaddingValuesAlias")

package A

typealias Y_2 = androidx.compose.foundation.layout.PaddingValues
