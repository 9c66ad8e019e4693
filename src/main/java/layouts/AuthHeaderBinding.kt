package layouts

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of the error state with its retry button, bound over the view that holds it. */
class AuthHeaderBinding private constructor(
    private val rootView: View,
    @JvmField val tryAgain: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): AuthHeaderBinding {
            val tryAgain = view.findViewById<Button>(R.id.try_again)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.try_again))
            return AuthHeaderBinding(view, tryAgain)
        }
    }
}
