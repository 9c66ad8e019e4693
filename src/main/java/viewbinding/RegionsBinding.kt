package viewbinding

import android.widget.ViewAnimator
import androidx.viewbinding.ViewBinding

/** The view binding of the region page (`fragment_form_list`): the animator, its message block and its list. */
class RegionsBinding(private val rootView: ViewAnimator, val messageItem: Any, val list: Any, val kind: Int) : ViewBinding {
    override fun getRoot(): ViewAnimator = rootView
}
