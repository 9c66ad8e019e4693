package interop

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The view binding of the filter pages whose layout is one RecyclerView (kind 0: the status page, 1: the
 * sort page); the root and the list are the same view.
 */
class RecyclerBinding(
    private val rootView: RecyclerView,
    val recyclerView: RecyclerView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView
}
