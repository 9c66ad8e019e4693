/*
 * Gives the customer profile screen typed access to its refresh container, list and error panel.
 * inflate creates the layout and passes it to bind, which looks up each child by id. The error
 * panel's view goes to the nested ErrorLayout, which binds the reload button the same way. Any
 * missing id ends in a NullPointerException naming that id's resource name.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `profile_customer`, written by hand over src/main/res/layout/profile_customer.xml. */
class ProfileCustomerBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val refreshLayout: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val errorLayout: ErrorLayout
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /**
     * Built from the panel's own view, so reload_button is searched within the panel, not across
     * the whole screen.
     */
    class ErrorLayout private constructor(
        private val rootView: LinearLayout,
        @JvmField val reloadButton: Button
    ) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView

        companion object {
            @JvmStatic
            fun bind(view: View): ErrorLayout {
                fun <T : View> required(id: Int): T = view.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                return ErrorLayout(
                    view as LinearLayout,
                    required(R.id.reload_button)
                )
            }
        }
    }

    companion object {
        /**
         * With a null parent, the root's layout params from the XML are not generated, and nothing
         * is attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProfileCustomerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileCustomerBinding {
            val view = inflater.inflate(R.layout.profile_customer, parent, false)
            // With a null parent, attachToParent true is silently ignored.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ProfileCustomerBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The view found at error_layout must have a LinearLayout root, or ErrorLayout.bind
            // fails on its cast.
            return ProfileCustomerBinding(
                view as FrameLayout,
                required(R.id.refresh_layout),
                required(R.id.recycler_view),
                ErrorLayout.bind(required(R.id.error_layout))
            )
        }
    }
}
