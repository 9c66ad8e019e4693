package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of layout `layout_explanation` (one TextView, the root itself), written by hand. */
class LayoutExplanationBinding private constructor(
    private val rootView: TextView,
    @JvmField val explanation: TextView,
) : ViewBinding {
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutExplanationBinding = LayoutExplanationBinding(view as TextView, view)
    }
}
