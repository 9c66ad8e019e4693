// Stand-in: Compose's IntrinsicSize (Min, Max) under the minified name A.P_2.
package A

typealias P_2 = androidx.compose.foundation.layout.IntrinsicSize
