package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `layout_auth_toolbar` (the XML social screens' top bar), written by hand. */
class LayoutAuthToolbarBinding private constructor(private val rootView: LinearLayout, @JvmField val back: ImageView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutAuthToolbarBinding(view as LinearLayout, view.requiredView(R.id.back))
    }
}
