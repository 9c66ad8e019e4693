// Stand-in: Compose's MeasurePolicy as Row's policy (A.d0_2.a) is typed under the minified name A.f0 (a type alias).
package A

typealias f0 = androidx.compose.ui.layout.MeasurePolicy
