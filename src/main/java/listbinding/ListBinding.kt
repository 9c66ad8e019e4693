package listbinding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The view binding of a list child that is one RecyclerView (the root and the list are the same view). */
class ListBinding(private val rootView: RecyclerView, val list: RecyclerView, val kind: Int) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView
}
