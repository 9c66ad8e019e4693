/*
 * Binds layout activity_profile into a screen holder and two child holders: the collapsing header
 * (ProfileAppbarBinding) and the error page (ProfileErrorBinding). Inflate creates the tree and
 * passes it to bind, which resolves every id in one pass and stops at the first missing one. The
 * child holders do no lookup of their own; they are filled by this bind.
 */
package by.dorrinix.sm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

/** View binding of layout `activity_profile`, written by hand over src/main/res/layout/activity_profile.xml. */
class ActivityProfileBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val appbar: ProfileAppbarBinding,
    @JvmField val viewPager: ViewPager,
    @JvmField val filterReviews: OnlinerExtendedFabButton,
    @JvmField val offerTaskButton: OnlinerExtendedFabButton,
    @JvmField val error: ProfileErrorBinding
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityProfileBinding {
            // The view is inflated unattached, so attaching stays under attachToParent; the parent
            // still supplies the root's layout params.
            val view = inflater.inflate(R.layout.activity_profile, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ActivityProfileBinding {
            // The expected view type comes from the constructor parameter being filled. An absent
            // id throws NullPointerException with its resource name.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // If the given view is itself a CoordinatorLayout, it becomes the root. Otherwise the
            // view with id profile_root is searched for under it, so bind also accepts a view that
            // wraps that layout.
            val root = view as? CoordinatorLayout ?: required(R.id.profile_root)
            // Arguments are evaluated in order, so with several ids missing the exception names
            // the earliest one, for example appbar before view_pager. The error page's title,
            // message and button are searched from the root, not from under error, so the first
            // view in the whole tree with each id is taken.
            return ActivityProfileBinding(
                root,
                ProfileAppbarBinding(
                    required(R.id.appbar), required(R.id.toolbar), required(R.id.collapse_toolbar), required(R.id.tab_layout),
                    required(R.id.user_foreground), required(R.id.avatar), required(R.id.name), required(R.id.which_time_register)
                ),
                required(R.id.view_pager),
                required(R.id.filter_reviews),
                required(R.id.offer_task_button),
                ProfileErrorBinding(required(R.id.error), required(R.id.title), required(R.id.message), required(R.id.button))
            )
        }
    }
}

/** The profile's collapsing header (the `appbar` part of activity_profile). */
class ProfileAppbarBinding(
    private val rootView: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val collapseToolbar: CollapsingToolbarLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val userForeground: ImageView,
    @JvmField val avatar: ImageView,
    @JvmField val name: TextView,
    @JvmField val whichTimeRegister: TextView
) : ViewBinding {
    /**
     * The header views are stored as given, so these fields are only as right as the views
     * ActivityProfileBinding.bind passes in.
     */
    override fun getRoot(): AppBarLayout = rootView
}

/** The profile's error and empty page (the `error` part of activity_profile). */
class ProfileErrorBinding(
    private val rootView: View,
    @JvmField val title: TextView,
    @JvmField val message: TextView,
    @JvmField val button: Button
) : ViewBinding {
    /**
     * The root is a plain View, so the error page may be of any view type.
     */
    override fun getRoot(): View = rootView
}
