package bindings

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import layouts.AuthHeaderBinding

/**
 * View binding of the executor profile page (layout `profile_executor`), filled by the fragment that looks its
 * views up by hand; [kind] is the variant the fragment passes.
 */
class ProfileExecutorBinding(
    private val rootView: FrameLayout,
    @JvmField val authView: AuthHeaderBinding,
    @JvmField val viewList: RecyclerView,
    @JvmField val refresh: SwipeRefreshLayout,
    @JvmField val kind: Int
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView
}
