// Stand-in: Compose's Arrangement.HorizontalOrVertical under the minified name A.e_2 (a type alias).
package A

typealias e_2 = androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical
