/*
 * Binds layout fragment_search_city as a tree of holders. The FrameLayout root holds RootLayout,
 * which holds the search field, a ViewAnimator, progress, the list and three nested holders for
 * the empty, error and footer parts. Binding runs top down: FragmentSearchCityBinding.bind finds
 * root_layout and hands it to RootLayout.bind, which finds its own views and hands each part's
 * view to that part's bind. Each nested bind searches only under the view it is given, so a
 * matching id outside that part is never taken.
 */
package by.dorrinix.sm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.OnlinerEditText

/** View binding of layout `fragment_search_city`, written by hand over src/main/res/layout/fragment_search_city.xml. */
class FragmentSearchCityBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val rootLayout: RootLayout
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /**
     * Holder for the root_layout ConstraintLayout. Its constructor is private, so it is built only
     * through its companion bind.
     */
    class RootLayout private constructor(
        private val rootView: ConstraintLayout,
        @JvmField val searchCity: OnlinerEditText,
        @JvmField val viewAnimator: ViewAnimator,
        @JvmField val progress: ProgressBar,
        @JvmField val recyclerView: RecyclerView,
        @JvmField val emptyView: EmptyView,
        @JvmField val errorView: ErrorView,
        @JvmField val footer: Footer
    ) : ViewBinding {
        override fun getRoot(): ConstraintLayout = rootView

    /**
     * The empty-result part keeps only its description title, found under the view passed to bind.
     */
    class EmptyView private constructor(
        private val rootView: LinearLayout,
        @JvmField val emptyViewDescriptionTitle: TextView
    ) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView

        companion object {
            @JvmStatic
            fun bind(view: View): EmptyView {
                // Throws NullPointerException naming the id when it is absent under this part.
                fun <T : View> required(id: Int): T = view.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                return EmptyView(
                    view as LinearLayout,
                    required(R.id.empty_view_description_title)
                )
            }
        }
    }

    /**
     * The error part's root must be a NestedScrollView; it keeps the error image and the retry
     * button.
     */
    class ErrorView private constructor(
        private val rootView: NestedScrollView,
        @JvmField val imgError: ImageView,
        @JvmField val retryButton: Button
    ) : ViewBinding {
        override fun getRoot(): NestedScrollView = rootView

        companion object {
            @JvmStatic
            fun bind(view: View): ErrorView {
                fun <T : View> required(id: Int): T = view.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                return ErrorView(
                    view as NestedScrollView,
                    required(R.id.img_error),
                    required(R.id.retry_button)
                )
            }
        }
    }

    /**
     * The footer part exposes only its LinearLayout root, and no child is looked up.
     */
    class Footer private constructor(
        private val rootView: LinearLayout
    ) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView

        companion object {
            @JvmStatic
            fun bind(view: View): Footer {
                fun <T : View> required(id: Int): T = view.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                return Footer(
                    view as LinearLayout
                )
            }
        }
    }

        companion object {
            @JvmStatic
            fun bind(view: View): RootLayout {
                fun <T : View> required(id: Int): T = view.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                // Each part is bound only after its own root view is found here. A missing part id
                // throws before that part's bind runs, and a missing id inside a part throws from
                // that part's bind.
                return RootLayout(
                    view as ConstraintLayout,
                    required(R.id.search_city),
                    required(R.id.view_animator),
                    required(R.id.progress),
                    required(R.id.recycler_view),
                    EmptyView.bind(required(R.id.empty_view)),
                    ErrorView.bind(required(R.id.error_view)),
                    Footer.bind(required(R.id.footer))
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSearchCityBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchCityBinding {
            // The view is inflated unattached: the parent, when given, supplies the root's layout
            // params, and attachToParent decides below whether it is added.
            val view = inflater.inflate(R.layout.fragment_search_city, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentSearchCityBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The FrameLayout cast is evaluated before root_layout is searched, so a wrong root
            // type fails first.
            return FragmentSearchCityBinding(
                view as FrameLayout,
                RootLayout.bind(required(R.id.root_layout))
            )
        }
    }
}
