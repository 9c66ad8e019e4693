/*
 * Lets a drawer screen reach the side-menu frame's content container and navigation view. inflate
 * creates the layout and passes it to bind, which requires both children by id and then casts the
 * root to DrawerLayout. A missing child throws a NullPointerException carrying its resource name.
 */
package drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import com.google.android.material.navigation.NavigationView

/**
 * View binding of the side-menu frame (layout `drawer`) that the drawer screens put their own
 * layout into.
 */
class DrawerBinding private constructor(
    private val rootView: DrawerLayout,
    @JvmField val drawerContent: FrameLayout,
    @JvmField val navigationView: NavigationView
) : ViewBinding {

    override fun getRoot(): DrawerLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DrawerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DrawerBinding {
            // Inflated unattached, so any parent only supplies layout params; attaching happens on
            // the next line, and only for a non-null parent.
            val root = inflater.inflate(R.layout.drawer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): DrawerBinding {
            // Both lookups run before the root cast, so a missing child is reported ahead of a
            // wrong root type.
            val content = view.findViewById<FrameLayout>(R.id.content_container)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_container))
            val navigation = view.findViewById<NavigationView>(R.id.navigation_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.navigation_view))
            return DrawerBinding(view as DrawerLayout, content, navigation)
        }
    }
}
