// Stand-in: Compose's MeasurePolicy as Column's policy (A.v_2.a) is typed under the minified name A.x_2 (a type alias).
package A

typealias x_2 = androidx.compose.ui.layout.MeasurePolicy
