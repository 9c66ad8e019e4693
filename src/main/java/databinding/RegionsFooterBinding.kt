/*
 * Wraps a given view and its retry button. It keeps the root as a plain View, so any root type is
 * accepted. bind fails only when btn_retry is absent, with a NullPointerException naming it.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of the regions screen's error state (its retry button). */
class RegionsFooterBinding private constructor(
    private val rootView: View,
    @JvmField val btnRetry: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): RegionsFooterBinding {
            val retry = view.findViewById<Button>(R.id.btn_retry)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_retry))
            return RegionsFooterBinding(view, retry)
        }
    }
}
