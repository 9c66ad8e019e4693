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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `layout_fragment_executor_reviews`, written by hand over src/main/res/layout/layout_fragment_executor_reviews.xml. */
class LayoutFragmentExecutorReviewsBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val animator: ViewAnimator,
    @JvmField val soap: ProgressLayout,
    @JvmField val gum: SwipeRefreshLayout,
    @JvmField val toothpaste: ListLayout,
    @JvmField val shampoo: EmptyLayout,
    @JvmField val shampoo2: ErrorLayout
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    class ProgressLayout private constructor(
        private val rootView: FrameLayout,
        @JvmField val mint: ProgressBar
    ) : ViewBinding {
        override fun getRoot(): FrameLayout = rootView

        companion object {
            @JvmStatic
            fun bind(view: View): ProgressLayout {
                fun <T : View> required(id: Int): T = view.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                return ProgressLayout(
                    view as FrameLayout,
                    required(R.id.progress_view)
                )
            }
        }
    }

    class ListLayout private constructor(
        private val rootView: FrameLayout,
        @JvmField val toothbrush: RecyclerView
    ) : ViewBinding {
        override fun getRoot(): FrameLayout = rootView

        companion object {
            @JvmStatic
            fun bind(view: View): ListLayout {
                fun <T : View> required(id: Int): T = view.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                return ListLayout(
                    view as FrameLayout,
                    required(R.id.reviews_list)
                )
            }
        }
    }

    class EmptyLayout private constructor(
        private val rootView: LinearLayout,
        @JvmField val london: ImageView,
        @JvmField val unreality: TextView,
        @JvmField val fantasy: LinearLayout
    ) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView

        companion object {
            @JvmStatic
            fun bind(view: View): EmptyLayout {
                fun <T : View> required(id: Int): T = view.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                return EmptyLayout(
                    view as LinearLayout,
                    required(R.id.empty_image),
                    required(R.id.empty_title),
                    required(R.id.empty_view)
                )
            }
        }
    }

    class ErrorLayout private constructor(
        private val rootView: LinearLayout,
        @JvmField val toothpaste: LinearLayout,
        @JvmField val retryButton: Button
    ) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView

        companion object {
            @JvmStatic
            fun bind(view: View): ErrorLayout {
                fun <T : View> required(id: Int): T = view.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                return ErrorLayout(
                    view as LinearLayout,
                    required(R.id.error_view),
                    required(R.id.retry_button)
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutFragmentExecutorReviewsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutFragmentExecutorReviewsBinding {
            val view = inflater.inflate(R.layout.layout_fragment_executor_reviews, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): LayoutFragmentExecutorReviewsBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return LayoutFragmentExecutorReviewsBinding(
                view as FrameLayout,
                required(R.id.animator),
                ProgressLayout.bind(required(R.id.progress_layout)),
                required(R.id.refresh_layout),
                ListLayout.bind(required(R.id.list_layout)),
                EmptyLayout.bind(required(R.id.empty_layout)),
                ErrorLayout.bind(required(R.id.error_layout))
            )
        }
    }
}
