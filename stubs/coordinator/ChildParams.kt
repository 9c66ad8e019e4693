// Stand-in for a minified library name: CoordinatorLayout.LayoutParams (with the child's behavior) under the
// invented name coordinator.ChildParams.
package coordinator

import androidx.coordinatorlayout.widget.CoordinatorLayout

typealias ChildParams = CoordinatorLayout.LayoutParams
