// Stand-in: Compose's TypefaceDirtyTrackerLinkedList (internal there) under the minified name crypto.l_2: a resolved
// typeface state linked to the previous one; d is the typeface it resolved to when made.
package crypto

import androidx.compose.runtime.State

class l_2(@JvmField val resolved: Any, @JvmField val next: l_2?) {
    @JvmField
    val d: Any = (resolved as State<*>).value!!
}
