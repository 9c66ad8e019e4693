// Stand-in: Compose's ColumnScope under the minified name A.y_2.
package A

typealias y_2 = androidx.compose.foundation.layout.ColumnScope
